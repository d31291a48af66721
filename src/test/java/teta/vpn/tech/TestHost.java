package teta.vpn.tech;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import backend.BackendServer;
import org.robolectric.Robolectric;

/** The host's part for tests: the backend stand-in, the lifecycle provider, a real-time main looper. */
public final class TestHost {
    private static BackendServer server;
    private static SSLSocketFactory trusting;

    /** Starts the stand-in once, points the JVM proxy at it, trusts its certificate and resets its state. */
    public static synchronized BackendServer backend() {
        try {
            if (server == null) {
                server = new BackendServer();
                trusting = server.trusted().getSocketFactory();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Reapplied on every call, not only when the server is first made.
        for (String p : new String[]{"http", "https"}) {
            System.setProperty(p + ".proxyHost", "127.0.0.1");
            System.setProperty(p + ".proxyPort", String.valueOf(server.port()));
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(trusting);
        // Each caller starts with no failing hosts, no recorded requests and the file's settings.
        server.reset();
        return server;
    }

    public static void startProcess() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.pelrelio.org.lifecycle-process");
    }

    /** Idles the main looper with short real sleeps, moving its clock along, until cond or timeout. */
    public static boolean waitFor(BooleanSupplier cond, long timeoutMs) {
        for (long t = 0; t < timeoutMs; t += 20) {
            // The idle moves the looper clock by 20 ms. The real sleep lets the server and the
            // app's network threads progress, so waitFor(() -> false, 100) is about 100 ms of
            // both.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (cond.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the flag set. Later sleeps then throw at once, so the remaining steps run
                // without real sleeps.
                Thread.currentThread().interrupt();
            }
        }
        return cond.getAsBoolean();
    }
}
