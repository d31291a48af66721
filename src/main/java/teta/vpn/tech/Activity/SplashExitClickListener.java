/*
 * Exit button of the network error dialog: it finishes the splash and then terminates the whole
 * process with status 0.
 */
package teta.vpn.tech.Activity;

import android.content.DialogInterface;

    class SplashExitClickListener implements DialogInterface.OnClickListener {
        final SplashActivity activity;SplashExitClickListener(SplashActivity splashActivity){activity=splashActivity;}
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            activity.finish();
            System.exit(0);
        }
    }
