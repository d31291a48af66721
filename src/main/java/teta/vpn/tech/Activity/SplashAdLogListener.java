/*
 * Continues startup after the success log to the backend, whatever its outcome. Both callbacks
 * call onGetDataFromServerFinished, so a failed log does not stall the splash; the response path
 * also logs the stored server id.
 */
package teta.vpn.tech.Activity;

import android.util.Log;

import teta.vpn.tech.helper.ApplicationHelper;
import teta.vpn.tech.helper.LogStateListener;

    class SplashAdLogListener implements LogStateListener {
        final SplashActivity activity;SplashAdLogListener(SplashActivity splashActivity){activity=splashActivity;}
        @Override
        public void onErrorResponseLog() {
            Log.e("log", "AdOnErrorResponseLog");
            activity.onGetDataFromServerFinished();
        }

        @Override
        public void onResponseLog() {
            Log.e("log", "AdOnResponseLog");
            Log.e("log", "serverId is  =>>" + ApplicationHelper.getServerId(activity));
            activity.onGetDataFromServerFinished();

        }
    }
