/*
 * Second step of the probe timeout, run one second later. It reports the failed ad server when
 * logging is allowed, and otherwise continues straight to onGetDataFromServerFinished.
 */
package teta.vpn.tech.Activity;

    class SplashFailLogRunnable implements Runnable {
        final SplashCheckTimeoutRunnable owner;SplashFailLogRunnable(SplashCheckTimeoutRunnable ownerRunnable){owner=ownerRunnable;}
        @Override
        public void run() {
            if (owner.activity.isLogAllowed) {
                owner.activity.sendFailLogToServer();
            } else {
                owner.activity.onGetDataFromServerFinished();
            }
        }
    }
