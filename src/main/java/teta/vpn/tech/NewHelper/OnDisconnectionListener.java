/*
 * Callback DisconnectHelper fires once its own tunnel reports disconnected.
 */
package teta.vpn.tech.NewHelper;

public interface OnDisconnectionListener {
    void onDisconnected();
}
