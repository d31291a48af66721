// Stand-in for the app's backend, which cannot be reached here: the IP lookup (ip-api.com),
// the settings API and its mirrors (server, app settings and ad-server picks, failed-server
// reports, logs), the domain list on raw.githubusercontent.com and the connection-verification
// URL. The app reaches it unchanged through the JVM's http(s).proxyHost/proxyPort: its http://
// requests (IP lookup, verification URL) arrive as plain proxy requests; its https:// requests
// arrive as CONNECT and, for the API hosts and the domain list, are answered over TLS with a
// self-signed certificate keytool makes at start (trusted() gives tests a context trusting it);
// other CONNECTs are refused. It answers by Host and path from data.json and its own state
// (failed servers, recorded requests).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class BackendServer {

    /** A request as received: method, host, decoded path and body. */
    public static class Req {
        public final String method, host, path, body;

        Req(String method, String host, String path, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.body = body;
        }

        public JsonObject json() {
            return new Gson().fromJson(body, JsonObject.class);
        }

        @Override
        public String toString() {
            return method + " " + host + path + (body.isEmpty() ? "" : " " + body);
        }
    }

    private static final Gson GSON = new Gson();
    private static final char[] PASSWORD = "stand-in".toCharArray();
    private final JsonObject data;
    private final ServerSocket socket;
    private final Set<String> failedIds = ConcurrentHashMap.newKeySet();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final List<Req> requests = new CopyOnWriteArrayList<>();
    private final JsonObject settings = new JsonObject();
    private volatile String callerAs;
    private final List<String> tlsHosts = new ArrayList<>();
    private final KeyStore keys;
    private final SSLContext sslContext;

    /**
     * Reads stubs/backend/data.json, has keytool make a key and self-signed certificate for the
     * API hosts and raw.githubusercontent.com, and listens on a free loopback port.
     */
    public BackendServer() throws IOException {
        data = GSON.fromJson(Files.readString(Paths.get("stubs/backend/data.json")), JsonObject.class);
        for (JsonElement h : data.getAsJsonArray("apiHosts")) tlsHosts.add(h.getAsString());
        tlsHosts.add("raw.githubusercontent.com");
        try {
            keys = makeKeys();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keys, PASSWORD);
            sslContext = SSLContext.getInstance("TLS", "SunJSSE");
            sslContext.init(kmf.getKeyManagers(), null, null);
            // The JDK's TLS code checks its key-exchange groups once, through the first security
            // provider; Conscrypt, which Robolectric puts first, throws on some, so that runs without it.
            Provider first = Security.getProviders()[0];
            if (!first.getName().equals("SUN")) Security.removeProvider(first.getName());
            try {
                sslContext.createSSLEngine();
            } finally {
                if (!first.getName().equals("SUN")) Security.insertProviderAt(first, 1);
            }
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        reset();
        Thread t = new Thread(this::acceptLoop, "backend-stand-in");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** A client context (SunJSSE) that trusts only this stand-in's certificate. */
    public SSLContext trusted() {
        try {
            KeyStore trust = KeyStore.getInstance("PKCS12", "SUN");
            trust.load(null, null);
            trust.setCertificateEntry("backend", keys.getCertificate("backend"));
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            tmf.init(trust);
            SSLContext c = SSLContext.getInstance("TLS", "SunJSSE");
            c.init(null, tmf.getTrustManagers(), null);
            return c;
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the JDK's keytool for a fresh RSA key and certificate naming every TLS host, and loads it. */
    private KeyStore makeKeys() throws IOException, GeneralSecurityException {
        Path file = Files.createTempFile("backend", ".p12");
        file.toFile().deleteOnExit();
        Files.delete(file);
        List<String> san = new ArrayList<>();
        for (String h : tlsHosts) san.add("dns:" + h);
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "backend", "-dname", "CN=backend stand-in", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", file.toString(), "-storepass",
                new String(PASSWORD), "-keypass", new String(PASSWORD), "-ext", "SAN=" + String.join(",", san))
                .redirectErrorStream(true).start();
        p.getOutputStream().close();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = Files.newInputStream(file)) {
            ks.load(in, PASSWORD);
        }
        Files.delete(file);
        return ks;
    }

    /** Test hook: no failed servers, no failing hosts, no recorded requests, settings as in the file. */
    public void reset() {
        failedIds.clear();
        failing.clear();
        requests.clear();
        callerAs = null;
        for (String k : new ArrayList<>(settings.keySet())) settings.remove(k);
        for (String k : data.getAsJsonObject("appSetting").keySet()) settings.add(k, data.getAsJsonObject("appSetting").get(k));
    }

    /** Test hook: requests to this host (or host + path prefix) answer 500. */
    public void fail(String hostOrPrefix) {
        failing.add(hostOrPrefix);
    }

    public void heal(String hostOrPrefix) {
        failing.remove(hostOrPrefix);
    }

    /** Test hook: the requests received so far, oldest first. */
    public List<Req> requests() {
        return new ArrayList<>(requests);
    }

    /** Test hook: the lookup answers as if the caller had this address (a key of the lookup table). */
    public void lookupAs(String address) {
        callerAs = address;
    }

    /** Test hook: changes one app setting served from now on. */
    public void setting(String name, Object value) {
        settings.add(name, GSON.toJsonTree(value));
    }

    private void acceptLoop() {
        while (true) {
            try {
                Socket s = socket.accept();
                new Thread(() -> serve(s), "backend-request").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (s) {
            Req req = read(s.getInputStream());
            requests.add(req);
            if (!req.method.equals("CONNECT")) {
                respond(s, req);
                return;
            }
            String host = req.host.replaceAll(":443$", "");
            if (!req.host.equals(host + ":443") || !tlsHosts.contains(host)) {
                reply(s.getOutputStream(), 403, "{\"message\":\"tunnels refused\"}", "application/json");
                return;
            }
            s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            s.getOutputStream().flush();
            try (SSLSocket tls = (SSLSocket) sslContext.getSocketFactory().createSocket(s, host, 443, true)) {
                tls.setUseClientMode(false);
                Req inner = read(tls.getInputStream());
                requests.add(inner);
                respond(tls, inner);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Reads one request: line, headers and body; the host from the URL, else from the Host header. */
    private static Req read(InputStream in) throws IOException {
        String[] first = readLine(in).split(" ");
        String host = "";
        int length = 0;
        for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
            String name = h.substring(0, h.indexOf(':')).trim().toLowerCase();
            String value = h.substring(h.indexOf(':') + 1).trim();
            if (name.equals("host")) host = value.replaceAll(":\\d+$", "");
            if (name.equals("content-length")) length = Integer.parseInt(value);
        }
        String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
        if (first[0].equals("CONNECT")) return new Req("CONNECT", first[1], "", "");
        URI uri = URI.create(first[1]);
        if (uri.getHost() != null) host = uri.getHost();
        return new Req(first[0], host, uri.getPath(), body);
    }

    private void respond(Socket s, Req req) throws IOException {
        // ip-api.com looks up the address the request comes from; here a test may set it, and the
        // answer comes only from the lookup table.
        String caller = callerAs != null ? callerAs : s.getInetAddress().getHostAddress();
        Object[] answer = answer(req, caller);
        reply(s.getOutputStream(), (Integer) answer[0], (String) answer[1], answer.length > 2 ? (String) answer[2] : "application/json");
    }

    private Object[] answer(Req r, String caller) {
        for (String f : failing) {
            if (r.host.equals(f) || (r.host + r.path).startsWith(f)) return new Object[]{500, "{\"message\":\"unavailable\"}"};
        }
        if (r.method.equals("GET") && r.host.equals("raw.githubusercontent.com") && r.path.equals("/example-user/api/main/domains.txt")) {
            List<String> lines = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("domains")) lines.add(e.getAsString());
            return new Object[]{200, String.join("\n", lines), "text/plain"};
        }
        URI check = URI.create(settings.get("url").getAsString());
        if (r.host.equals(check.getHost()) && r.path.equals(check.getPath())) return new Object[]{204, ""};
        if (r.host.equals("ip-api.com") && r.path.equals("/json/")) {
            JsonObject row = data.getAsJsonObject("lookup").getAsJsonObject(caller);
            JsonObject out = row == null ? new JsonObject() : row.deepCopy();
            out.addProperty("status", row == null ? "fail" : "success");
            // Every address missing from the table gets "reserved range". ip-api.com gives that
            // message only for reserved addresses and locates the rest.
            if (row == null) out.addProperty("message", "reserved range");
            out.addProperty("query", caller);
            return new Object[]{200, out.toString()};
        }
        if (!data.getAsJsonArray("apiHosts").contains(GSON.toJsonTree(r.host))) return new Object[]{404, "{\"message\":\"not found\"}"};
        String[] seg = r.path.split("/");
        if (r.method.equals("GET") && seg.length >= 5 && seg[2].equals("getgeneralapp")) return envelope(true);
        if (r.method.equals("GET") && seg.length >= 5 && seg[2].equals("getadserver")) return envelope(false);
        if (r.method.equals("POST") && r.path.equals("/api/FailedServer")) {
            JsonElement id = r.json().get("ServerId");
            if (id != null && !id.isJsonNull()) failedIds.add(id.getAsString());
            return envelope(true);
        }
        if (r.method.equals("POST") && r.path.equals("/api/SuccessServer")) return envelope(true);
        return new Object[]{404, "{\"message\":\"not found\"}"};
    }

    /** The envelope with the first server and ad server not marked failed (full: and the settings); 404 when none is left. */
    private Object[] envelope(boolean full) {
        JsonObject server = pick("servers"), adServer = pick("adServers");
        if ((full && server == null) || adServer == null) return new Object[]{404, "{\"message\":\"no server left\"}"};
        JsonObject inner = new JsonObject();
        if (full) inner.add("serverDTO", server);
        if (full) inner.add("appSettingDTO", settings.deepCopy());
        inner.add("serverAdDTO", adServer);
        JsonObject out = new JsonObject();
        out.add("data", inner);
        return new Object[]{200, out.toString()};
    }

    private JsonObject pick(String list) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonObject s = e.getAsJsonObject();
            if (failedIds.contains(s.get("id").getAsString())) continue;
            JsonObject dto = new JsonObject();
            dto.add("id", s.get("id"));
            dto.add("location", s.get("location"));
            dto.addProperty("config", s.get("config").toString());
            return dto;
        }
        return null;
    }

    private static void reply(OutputStream out, int code, String body, String type) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + code + (code < 300 ? " OK" : " Error") + "\r\nContent-Type: " + type + "; charset=utf-8\r\n"
                + (code == 204 ? "" : "Content-Length: " + b.length + "\r\n") + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(b);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') line.write(c);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }
}
