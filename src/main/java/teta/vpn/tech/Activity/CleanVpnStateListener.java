/*
 * Routes tunnel state changes from VpnConditionManagerNew to the activity. A connect is handled
 * only while MainApplication.isUserPresent is true, so no connected display or verification starts
 * in the background. A connecting state is always drawn. A disconnect during a server swap shows
 * connecting; any other runs the normal disconnect path.
 */
package teta.vpn.tech.Activity;

import teta.vpn.tech.Application.MainApplication;
import teta.vpn.tech.NewHelper.ConditionListenerNew;

class CleanVpnStateListener implements ConditionListenerNew {
    final CleanActivity cleanActivity;

    CleanVpnStateListener(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    @Override
    public void onConnected() {
        if (MainApplication.isUserPresent) {
            CleanActivity.onConnected(this.cleanActivity);
        }
    }

    @Override
    public void onConnecting() {
        CleanActivity.onConnecting(this.cleanActivity);
    }

    @Override
    public void onDisconnected() {
        // The swap stops the tunnel on purpose, so the disconnected display and the screen
        // reopening are skipped.
        if (this.cleanActivity.isTryingToGetNextServer) {
            CleanActivity.handleNextServerDisconnection(this.cleanActivity);
        } else {
            CleanActivity.onDisconnected(this.cleanActivity);
        }
    }
}
