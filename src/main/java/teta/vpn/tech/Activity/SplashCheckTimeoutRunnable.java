/*
 * Settles an ad-server probe that has not answered within splash_timeOut seconds, but only while
 * the user is still present. It claims the probe, stops a running tunnel, then schedules the
 * failure report.
 */
package teta.vpn.tech.Activity;

import android.os.Handler;
import android.util.Log;

import com.belvetec.ang.helper.VpnHelper.VpnConditionManager;

import teta.vpn.tech.Application.MainApplication;

    class SplashCheckTimeoutRunnable implements Runnable {
        final SplashActivity activity;SplashCheckTimeoutRunnable(SplashActivity splashActivity){activity=splashActivity;}
        @Override
        public void run() {
            Log.e("AdServer", "isCheckConnectionProcessFinished : " + activity.isCheckConnectionProcessFinished);
            Log.e("AdServer", "MainApplication.isUserPresent : " + MainApplication.isUserPresent);

            // When the user has left, nothing happens here, so the flag stays unset and a late
            // success can still settle the probe.
            if (!activity.isCheckConnectionProcessFinished && MainApplication.isUserPresent) {
                Log.e("log", "time out in check ad  server connection");
                activity.isCheckConnectionProcessFinished = true;
                if (VpnConditionManager.isConnected()) {
                    VpnConditionManager.StopVpn(activity);
                }
                // The log step waits 1 s, after the tunnel (if still up) is stopped.
                new Handler().postDelayed(new SplashFailLogRunnable(this),1000);
            }

        }
    }
