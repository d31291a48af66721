package teta.vpn.tech.Activity;

/**
 * Delayed re-run of the VPN action, scheduled after the ad closes.
 */
class CleanActivity$7$1 implements Runnable {
    final CleanActivity$7 outerclass;

    CleanActivity$7$1(CleanActivity$7 outerclass) {
        this.outerclass = outerclass;
    }

    public void run() {
        CleanActivity.access$1100(this.outerclass.cleanActivity);
    }
}
