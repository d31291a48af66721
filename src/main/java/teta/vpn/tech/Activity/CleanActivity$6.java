package teta.vpn.tech.Activity;

import teta.vpn.tech.NewHelper.NetworkErrorListener;

/**
 * Retrying after a network error repeats the VPN action.
 */
class CleanActivity$6 implements NetworkErrorListener {
    final CleanActivity cleanActivity;

    CleanActivity$6(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void onRetry() {
        CleanActivity.access$1100(this.cleanActivity);
    }
}
