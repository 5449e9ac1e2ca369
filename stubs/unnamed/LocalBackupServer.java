package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the backup server, whose addresses the code hides: a small HTTP server on
 * 127.0.0.1 that a run points ServerConfig.k (upload) and ServerConfig.downloadUrl at. An upload
 * (multipart: file, typebak, username, password) is stored per user and type and answered
 * "result:1"; a download (form: username, password, typebak) answers "typebak:<Base64 of the
 * file>", or nothing when that user has no such backup. A wrong password is answered "result:0".
 */
public final class LocalBackupServer {
    private final HttpServer server;
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, String> passwords = new HashMap<String, String>();

    public LocalBackupServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address of a path on this server. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The stored backup of a user and type, or null. */
    public synchronized byte[] stored(String user, String type) {
        return files.get(user + "/" + type);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> fields = contentType != null && contentType.startsWith("multipart/form-data")
                ? multipart(body, contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0])
                : form(new String(body, StandardCharsets.UTF_8));
        String user = text(fields, "username");
        String type = text(fields, "typebak");
        String answer;
        synchronized (this) {
            String known = passwords.get(user);
            if (known != null && !known.equals(text(fields, "password"))) {
                answer = "result:0";
            } else if (fields.containsKey("file")) {
                passwords.put(user, text(fields, "password"));
                files.put(user + "/" + type, fields.get("file"));
                answer = "result:1";
            } else {
                byte[] file = files.get(user + "/" + type);
                answer = file == null ? "" : type + ":" + Base64.getEncoder().encodeToString(file) + "\n";
            }
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static String text(Map<String, byte[]> fields, String name) {
        byte[] value = fields.get(name);
        return value == null ? "" : new String(value, StandardCharsets.UTF_8);
    }

    private static Map<String, byte[]> form(String body) throws IOException {
        Map<String, byte[]> fields = new HashMap<String, byte[]>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8").getBytes(StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** Parts of a multipart body, by the name in their Content-Disposition. */
    static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> fields = new HashMap<String, byte[]>();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int end = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || end < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                byte[] value = new byte[end - headersEnd - 4];
                System.arraycopy(body, headersEnd + 4, value, 0, value.length);
                fields.put(headers.substring(name + 6, headers.indexOf('"', name + 6)), value);
            }
            start = end + 2;
        }
        return fields;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
