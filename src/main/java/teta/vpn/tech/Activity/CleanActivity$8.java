package teta.vpn.tech.Activity;

/**
 * Posted form of the VPN action.
 */
class CleanActivity$8 implements Runnable {
    final CleanActivity cleanActivity;

    CleanActivity$8(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void run() {
        CleanActivity.access$1100(this.cleanActivity);
    }
}
