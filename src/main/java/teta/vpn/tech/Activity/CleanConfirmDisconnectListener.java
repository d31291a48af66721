/*
 * Called when the user accepts the disconnect dialog; it starts the AD interstitial path, which
 * ends in the disconnect.
 */
package teta.vpn.tech.Activity;

import teta.vpn.tech.NewHelper.ConfirmDisconnectListener;

class CleanConfirmDisconnectListener implements ConfirmDisconnectListener {
    final CleanActivity cleanActivity;

    CleanConfirmDisconnectListener(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void onYesClicked() {
        CleanActivity.onDisconnectConfirmed(this.cleanActivity);
    }
}
