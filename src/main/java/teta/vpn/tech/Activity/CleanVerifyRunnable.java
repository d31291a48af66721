/*
 * Delayed task that starts one verification attempt; onReadyForVerification posts it 1000 ms after
 * connecting.
 */
package teta.vpn.tech.Activity;

class CleanVerifyRunnable implements Runnable {
    final CleanActivity cleanActivity;

    CleanVerifyRunnable(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void run() {
        this.cleanActivity.verifyConnection();
    }
}
