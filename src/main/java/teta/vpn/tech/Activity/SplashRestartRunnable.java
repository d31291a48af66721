/*
 * Re-sends the settings request, posted 200 ms after SplashGeneralErrorListener stops the tunnel.
 */
package teta.vpn.tech.Activity;

    class SplashRestartRunnable implements Runnable {
        final SplashGeneralErrorListener owner;SplashRestartRunnable(SplashGeneralErrorListener ownerListener){owner=ownerListener;}
        @Override
        public void run() {
            owner.owner.activity.getJsonFromServer();
        }
    }
