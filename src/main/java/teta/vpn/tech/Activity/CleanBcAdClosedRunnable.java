package teta.vpn.tech.Activity;

/**
 * Delayed re-run of the VPN action, scheduled after the ad closes.
 */
class CleanBcAdClosedRunnable implements Runnable {
    final CleanBcAdClosedListener adClosedListener;

    CleanBcAdClosedRunnable(CleanBcAdClosedListener adClosedListener) {
        this.adClosedListener = adClosedListener;
    }

    public void run() {
        CleanActivity.access$1100(this.adClosedListener.cleanActivity);
    }
}
