/*
 * Fallback armed by onGetDataFromServerFinished: if no load or failure has claimed
 * isAdmobProcessFinished within splash_timeOut seconds, it claims the flag and opens the main
 * screen.
 */
package teta.vpn.tech.Activity;

import android.util.Log;

    class SplashAdmobTimeoutRunnable implements Runnable {
        final SplashActivity activity;SplashAdmobTimeoutRunnable(SplashActivity splashActivity){activity=splashActivity;}
        @Override
        public void run() {
            if (!activity.isAdmobProcessFinished) {
                Log.e("splash", "timeoute");
                activity.isAdmobProcessFinished = true;
                activity.goToMainActivity();
            }

        }
    }
