/*
 * Called by showConfirmDisconnectDialog after its yes button dismisses the dialog.
 */
package teta.vpn.tech.NewHelper;

public interface ConfirmDisconnectListener {
    void onYesClicked();
}
