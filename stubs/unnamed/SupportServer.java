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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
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
        read(exchange.getRequestBody());
        answer(exchange, "version:" + version + "\n");
    }

    private void log(HttpExchange exchange) throws IOException {
        byte[] body = read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] file = null;
        if (type != null && type.contains("boundary=")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
            byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
            while (start >= 0) {
                int headers = start + delimiter.length - 2;
                int data = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headers);
                int end = indexOf(body, delimiter, headers);
                if (data < 0 || end < 0 || data > end) {
                    break;
                }
                String head = new String(body, headers, data - headers, StandardCharsets.ISO_8859_1);
                int name = head.indexOf("name=\"");
                byte[] value = Arrays.copyOfRange(body, data + 4, end);
                if (name >= 0) {
                    String key = head.substring(name + 6, head.indexOf('"', name + 6));
                    if ("file".equals(key)) {
                        file = value;
                    } else {
                        synchronized (this) {
                            fields.put(key, new String(value, StandardCharsets.UTF_8));
                        }
                    }
                }
                start = end + 2;
            }
        }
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

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int count = in.read(buffer); count > 0; count = in.read(buffer)) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
