/*
 * Handles a successful probe through the ad-server tunnel. It marks the ad server connected and
 * preloads foreign ads even if the probe was already settled. Only on the first settlement does it
 * go further: it stops the tunnel when the user has left, then either reports success or continues
 * directly.
 */
package teta.vpn.tech.Activity;

import android.util.Log;

import com.android.volley.Response;
import com.belvetec.ang.helper.VpnHelper.VpnConditionManager;

import teta.vpn.tech.AdmobLoader.AdmobManager;
import teta.vpn.tech.Application.MainApplication;
import teta.vpn.tech.helper.ConnectToServerChecker;

    class SplashCheckConnectionListener implements Response.Listener<String> {
        final SplashActivity activity;SplashCheckConnectionListener(SplashActivity splashActivity){activity=splashActivity;}
        @Override
        public void onResponse(String response) {
            activity.setProgressPercentage(10);
            Log.e("AdServer", "onResponse");
            Log.e("log", "isCheckConnectionProcessFinished" + (activity.isCheckConnectionProcessFinished));
            ConnectToServerChecker.isConnectedToAdServer = true;
            Log.e("AdServer", "isConnected" + VpnConditionManager.isConnected());
            AdmobManager.preLoadForeign(activity);
            if (!activity.isCheckConnectionProcessFinished) {
                Log.e("log", "isCheckConnectionProcessFinished" + (activity.isCheckConnectionProcessFinished));
                // After stopping the tunnel and finishing the activity, execution still carries on
                // to the logging step and the flag below.
                if (!MainApplication.isUserPresent) {
                    VpnConditionManager.StopVpn(activity);
                    ConnectToServerChecker.isConnectedToAdServer = false;
                    activity.finish();
                }

                Log.e("elph", "onResponse in check");

                if (activity.isLogAllowed) {
                    activity.sendSuccessLogToServer();
                    Log.e("log", "sendSuccessLogToServer");
                } else {
                    Log.e("log", "notAllowedLog");
                    activity.onGetDataFromServerFinished();
                }
                // Set after the branch, so the timeout runnable and any later errors see the probe
                // as done.
                activity.isCheckConnectionProcessFinished = true;
            } else {
                Log.e("log", "isCheckConnectionProcessFinished is true");
            }
        }
    }
