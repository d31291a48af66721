/*
 * Runs the VPN button logic again; posted 500 ms after the ad-server tunnel is stopped.
 */
package teta.vpn.tech.Activity;

class CleanVpnActionRunnable implements Runnable {
    final CleanActivity cleanActivity;

    CleanVpnActionRunnable(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void run() {
        CleanActivity.onVpnButtonClicked(this.cleanActivity);
    }
}
