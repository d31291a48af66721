// Stand-in for the V2Ray core engine (libv2ray), whose native library cannot run on the JVM: it
// starts when the full JSON config parses to an object holding at least one outbound.
package libv2ray;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class V2RayCore {
    private static boolean running;

    public static synchronized boolean start(String configJson) {
        try {
            JsonElement config = JsonParser.parseString(configJson);
            JsonElement outbounds = config.isJsonObject() ? config.getAsJsonObject().get("outbounds") : null;
            if (outbounds == null || !outbounds.isJsonArray() || outbounds.getAsJsonArray().isEmpty()) {
                return false;
            }
        } catch (RuntimeException e) {
            return false;
        }
        // Only a flag flips; the real core runs the proxy.
        running = true;
        return true;
    }

    public static synchronized void stop() {
        running = false;
    }

    public static synchronized boolean isRunning() {
        return running;
    }
}
