/*
 * Two callbacks, onExit and onRetry, for choosing between exiting and retrying.
 */
package teta.vpn.tech.NewHelper;

public interface ServerNotFoundFailLogListener {
    void onExit();

    void onRetry();
}
