package teta.vpn.tech.Activity;

class CleanVerifyTimeoutRunnable implements Runnable {
    final CleanActivity cleanActivity;

    CleanVerifyTimeoutRunnable(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    /**
     * Acts only if the flag read by access$1400 is still set. Clearing it first makes the fail
     * path run at most once, even if a response arrives later.
     */
    public void run() {
        if (CleanActivity.access$1400(this.cleanActivity)) {
            CleanActivity.access$1402(this.cleanActivity, false);
            this.cleanActivity.sendFailLogToServerAndGetNewServer();
        }
    }
}
