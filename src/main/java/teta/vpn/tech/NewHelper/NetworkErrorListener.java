/*
 * One-method callback a caller implements to react when a retry is asked for.
 */
package teta.vpn.tech.NewHelper;

public interface NetworkErrorListener {
    void onRetry();
}
