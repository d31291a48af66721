package teta.vpn.tech.NewHelper;

import android.app.Activity;

/**
 * Takes the VPN away from another app: starting this app's tunnel makes the system drop the other
 * one, and stopping it again leaves no VPN up. The listener hears of it once the tunnel is down.
 */
public class DisconnectHelper {
    /**
     * A single direct outbound: this tunnel only has to come up, not route anywhere.
     */
    private static final String TAKE_OVER_CONFIG = "{\"outbounds\":[{\"protocol\":\"freedom\",\"tag\":\"direct\"}]}";

    public static void disconnectOtherVpn(Activity activity, OnDisconnectionListener listener) {
        // This replaces whatever listener was set, and on disconnect the slot is cleared, not
        // restored.
        VpnConditionManagerNew.setOnStatesChangeListener(new ConditionListenerNew() {
            @Override
            public void onConnected() {
                // Stops as soon as the tunnel reports connected, so it is up only briefly.
                VpnConditionManagerNew.StopVpn(activity);
            }

            @Override
            public void onConnecting() {
            }

            @Override
            public void onDisconnected() {
                VpnConditionManagerNew.setOnStatesChangeListener(null);
                listener.onDisconnected();
            }
        });
        VpnConditionManagerNew.StartVpn(activity, TAKE_OVER_CONFIG, null);
    }
}
