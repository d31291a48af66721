/*
 * Runs after the BC interstitial closes: it records that the ad was shown, stops the ad-server
 * tunnel if it is still marked up, and 500 ms later hands control on through
 * CleanBcAdClosedRunnable.
 */
package teta.vpn.tech.Activity;

import teta.vpn.tech.Application.MainApplication;
import teta.vpn.tech.NewAdmobLoader.OnAdClosedBcListener;
import teta.vpn.tech.NewHelper.VpnConditionManagerNew;
import teta.vpn.tech.helper.ConnectToServerChecker;

class CleanBcAdClosedListener implements OnAdClosedBcListener {
    final CleanActivity cleanActivity;

    CleanBcAdClosedListener(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    @Override
    public void onAdBcClosed() {

            // Set first, so the next pass through onVpnButtonClicked does not offer the BC ad
            // again.
            CleanActivity.setBCAdShowed(this.cleanActivity, true);
            if (ConnectToServerChecker.isConnectedToAdServer) {
                ConnectToServerChecker.isConnectedToAdServer = false;
                VpnConditionManagerNew.StopVpn(this.cleanActivity);
            }
            MainApplication.runWithDelay(new CleanBcAdClosedRunnable(this), 500L);

    }
}
