package teta.vpn.tech.Activity;

/**
 * Deferred verification step, posted so verification runs after a delay.
 */
class CleanActivity$12 implements Runnable {
    final CleanActivity cleanActivity;

    CleanActivity$12(CleanActivity cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public void run() {
        this.cleanActivity.verifyConnection();
    }
}
