/*
 * The retry button of the no-network dialog runs the VPN button logic again, starting with a fresh
 * connectivity check.
 */
package teta.vpn.tech.Activity;

import teta.vpn.tech.NewHelper.NetworkErrorListener;

class CleanNetworkRetryListener implements NetworkErrorListener {
    final CleanActivity cleanActivity;

    CleanNetworkRetryListener(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void onRetry() {
        CleanActivity.onVpnButtonClicked(this.cleanActivity);
    }
}
