/*
 * Answers the server-not-found dialog. Exit clears the swap flag and closes the activity; retry
 * repeats the whole step of stopping the tunnel, posting the log and fetching a server.
 */
package teta.vpn.tech.Activity;

import teta.vpn.tech.NewHelper.ServerNotFoundFailLogListener;

class CleanServerNotFoundListener implements ServerNotFoundFailLogListener {
    final CleanNextServerErrorListener errorListener;

    CleanServerNotFoundListener(CleanNextServerErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void onExit() {
        this.errorListener.cleanActivity.isTryingToGetNextServer = false;
        this.errorListener.cleanActivity.finish();
    }

    public void onRetry() {
        // The log body is rebuilt from the activity's current location fields.
        this.errorListener.cleanActivity.sendFailLogToServerAndGetNewServer();
    }
}
