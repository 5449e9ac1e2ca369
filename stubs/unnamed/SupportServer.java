/*
 * Stand-in for the support server of the settings panel, whose addresses the code hides: the update
 * check ("Update now", ServerConfig.versionCheckUrl) and the log upload ("Send log file",
 * ServerConfig.uploadUrl). It runs on 127.0.0.1 and serves both. A form posted to /version is answered
 * "version:<v>" with the version a run publishes (no heuristics data). A multipart post to /log is kept
 * (the file's bytes and the text fields such as username and email) and answered "result:1" when it
 * has a file part, "result:0" otherwise.
 */
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class SupportServer {
    private final HttpServer server;
    private final String version;
    private volatile byte[] log;
    private final Map<String, String> fields = new HashMap<>();

    /** Publishes the given app version. */
    public SupportServer(String version) throws IOException {
        this.version = version;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/version", this::version);
        server.createContext("/log", this::log);
        server.start();
    }

    /** The address of a path on this server: /version or /log. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The bytes of the last log file uploaded, or null. */
    public byte[] log() {
        return log;
    }

    /** A text field of the last upload, or null. */
    public synchronized String field(String name) {
        return fields.get(name);
    }

    public void stop() {
        server.stop(0);
    }

    private void version(HttpExchange exchange) throws IOException {
        LocalBackupServer.readAll(exchange.getRequestBody());
        answer(exchange, "version:" + version + "\n");
    }

    private void log(HttpExchange exchange) throws IOException {
        byte[] body = LocalBackupServer.readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = type != null && type.contains("boundary=")
                ? LocalBackupServer.multipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0])
                : new HashMap<String, byte[]>();
        synchronized (this) {
            for (Map.Entry<String, byte[]> part : parts.entrySet()) {
                if (!"file".equals(part.getKey())) {
                    fields.put(part.getKey(), new String(part.getValue(), StandardCharsets.UTF_8));
                }
            }
        }
        byte[] file = parts.get("file");
        if (file != null) {
            log = file;
        }
        answer(exchange, file != null ? "result:1" : "result:0");
    }

    private static void answer(HttpExchange exchange, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }
}
