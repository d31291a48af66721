package teta.vpn.tech.helper;

/**
 * Which tunnel is up: the ad server's or a normal server's.
 */
public class ConnectToServerChecker {
    /**
     * Static per process, so the tests reset these flags in their setup.
     */
    public static boolean isConnectedToAdServer;
    public static boolean isConnectedToNormalServer;
    public static boolean isWorkerServerStopForConnectToAdserver;
}
