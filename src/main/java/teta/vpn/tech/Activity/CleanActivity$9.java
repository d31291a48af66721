package teta.vpn.tech.Activity;

import teta.vpn.tech.NewHelper.ConfirmDisconnectListener;

/**
 * Confirming the disconnect dialog runs the disconnect handler. Declining does nothing here.
 */
class CleanActivity$9 implements ConfirmDisconnectListener {
    final CleanActivity cleanActivity;

    CleanActivity$9(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void onYesClicked() {
        CleanActivity.access$1300(this.cleanActivity);
    }
}
