package teta.vpn.tech.NewHelper;

/**
 * Told by VpnConditionManagerNew when a start is asked and when the tunnel state changes.
 */
public interface ConditionListenerNew {
    void onConnected();

    /**
     * Called by StartVpn on every start request, before any state arrives.
     */
    void onConnecting();

    void onDisconnected();
}
