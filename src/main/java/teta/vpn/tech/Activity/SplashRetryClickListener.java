/*
 * Retry button of the no-connectivity dialog. With no tunnel marked up, it re-sends the settings
 * request at once. Otherwise it stops the tunnel, restores retryNumber from ApplicationHelper and
 * re-sends after 200 ms.
 */
package teta.vpn.tech.Activity;

import android.content.DialogInterface;
import android.os.Handler;

import com.belvetec.ang.helper.VpnHelper.VpnConditionManager;

import teta.vpn.tech.helper.ApplicationHelper;
import teta.vpn.tech.helper.ConnectToServerChecker;

    class SplashRetryClickListener implements DialogInterface.OnClickListener {
        final SplashActivity activity;SplashRetryClickListener(SplashActivity splashActivity){activity=splashActivity;}
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (!ConnectToServerChecker.isConnectedToNormalServer && !ConnectToServerChecker.isConnectedToAdServer) {
                activity.getJsonFromServer();

            } else {
                VpnConditionManager.StopVpn(activity);
                activity.retryNumber = ApplicationHelper.getRetryNumber(activity);
                new Handler().postDelayed(new SplashJsonRunnable(this), 200);
            }
        }
    }
