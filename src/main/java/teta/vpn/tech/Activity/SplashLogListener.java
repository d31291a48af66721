/*
 * Continuation for the failure log posted by sendFailLogToServer. On success or error it moves on
 * to onGetDataFromServerFinished, so reporting does not hold up startup.
 */
package teta.vpn.tech.Activity;

import android.util.Log;

import teta.vpn.tech.helper.LogStateListener;

    class SplashLogListener implements LogStateListener {
        final SplashActivity activity;SplashLogListener(SplashActivity splashActivity){activity=splashActivity;}
        @Override
        public void onErrorResponseLog() {
            Log.e("log", "AdOnErrorResponseLog");
            activity.onGetDataFromServerFinished();
        }

        @Override
        public void onResponseLog() {
            Log.e("log", "AdOnResponseLog");

            activity.onGetDataFromServerFinished();

        }
    }
