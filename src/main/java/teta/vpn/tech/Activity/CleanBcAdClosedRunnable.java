/*
 * Defers a VPN button press: when run, it passes the stored listener's cleanActivity field to
 * CleanActivity.onVpnButtonClicked.
 */
package teta.vpn.tech.Activity;

class CleanBcAdClosedRunnable implements Runnable {
    final CleanBcAdClosedListener adClosedListener;

    CleanBcAdClosedRunnable(CleanBcAdClosedListener adClosedListener) {
        this.adClosedListener = adClosedListener;
    }

    public void run() {
        CleanActivity.onVpnButtonClicked(this.adClosedListener.cleanActivity);
    }
}
