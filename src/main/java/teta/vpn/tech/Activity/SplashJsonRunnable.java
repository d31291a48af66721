/*
 * Delayed re-send of the settings request, posted by SplashRetryClickListener 200 ms after it
 * stops the tunnel.
 */
package teta.vpn.tech.Activity;

    class SplashJsonRunnable implements Runnable {
        final SplashRetryClickListener owner;SplashJsonRunnable(SplashRetryClickListener ownerClick){owner=ownerClick;}
        @Override
        public void run() {
            owner.activity.getJsonFromServer();
        }
    }
