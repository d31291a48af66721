/*
 * Hears from the BC loader's showAd when its ad closes or fails to show.
 */
package teta.vpn.tech.NewAdmobLoader;

public interface OnAdClosedBcListener {
    void onAdBcClosed();
}
