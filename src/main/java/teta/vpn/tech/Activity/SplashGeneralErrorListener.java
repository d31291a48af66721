/*
 * Handles a failed settings request. It retries while attempts remain; after that, it either drops
 * an active tunnel and sends again, or asks the user.
 */
package teta.vpn.tech.Activity;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belvetec.ang.helper.VpnHelper.VpnConditionManager;

import teta.vpn.tech.helper.ConnectToServerChecker;

    class SplashGeneralErrorListener implements Response.ErrorListener {
        final SplashGeneralRequestRunnable owner;SplashGeneralErrorListener(SplashGeneralRequestRunnable ownerRunnable){owner=ownerRunnable;}
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.e("log", " onErrorResponse getJsonFromServer" + error + "");
            // Each failure costs one attempt. Before any settings arrive the field holds 3, so the
            // first two errors retry and the third (1→0) leaves the retry loop.
            owner.activity.retryNumber--;
            Log.e("kaveh", "retryNumber" + owner.activity.retryNumber);
            if (owner.activity.retryNumber > 0) {
                owner.activity.getJsonFromServer();
            } else {
                // Here the tunnel is stopped and the request is sent again after 200 ms without
                // resetting the counter. A further error therefore skips the retry and, with the
                // tunnel down, shows the dialog.
                if (VpnConditionManager.isConnected()) {
                    VpnConditionManager.StopVpn(owner.activity);
                    ConnectToServerChecker.isConnectedToNormalServer = false;
                    new Handler().postDelayed(new SplashRestartRunnable(this),200);
                } else {
                    // The dialog's retry restores the counter before sending the request again.
                    owner.activity.showNetworkErrorDialog(new SplashRetryDialogListener(this));
                }
            }
        }
    }
