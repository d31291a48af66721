/*
 * Leaves the splash for CleanActivity. CLEAR_TOP with NEW_TASK removes activities above an
 * existing CleanActivity, and finish() keeps the splash out of the back stack.
 */
package teta.vpn.tech.Activity;

import android.content.Intent;

    class SplashCleanRunnable implements Runnable {
        final SplashActivity activity;SplashCleanRunnable(SplashActivity splashActivity){activity=splashActivity;}
        @Override
        public void run() {
            Intent intent = new Intent(activity, CleanActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }
