/*
 * Two callbacks, one per choice: disconnect the other VPN or exit.
 */
package teta.vpn.tech.NewHelper;

public interface OtherVpnConnectedListener {
    void onDisConnectButtonClicked();

    void onExitButtonClicked();
}
