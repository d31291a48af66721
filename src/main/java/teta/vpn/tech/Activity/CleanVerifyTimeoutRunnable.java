package teta.vpn.tech.Activity;

/**
 * Deadline for verification. If checking is still on when this runs, the connection is treated as
 * failed.
 */
class CleanVerifyTimeoutRunnable implements Runnable {
    final CleanActivity cleanActivity;

    CleanVerifyTimeoutRunnable(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    /**
     * Acts only if the isCheckingConnection flag is still set. Clearing it first makes the fail
     * path run at most once, even if a response arrives later.
     */
    public void run() {
        if (CleanActivity.isCheckingConnection(this.cleanActivity)) {
            CleanActivity.setCheckingConnection(this.cleanActivity, false);
            // The failed server is reported and a replacement is requested.
            this.cleanActivity.sendFailLogToServerAndGetNewServer();
        }
    }
}
