/*
 * Stand-in for the anti-theft web server that the phone reports the results of pushed commands to
 * (WebRespondService posts them, multipart, to ServerConfig.url). The real server, which also
 * commands the phones, cannot be had: this one runs on 127.0.0.1, keeps each report it is sent
 * (username, command_id, status, result) and answers "result:1" once it is kept, "result:0" when
 * a field is missing.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AntiTheftWebServer {
    private static final String[] FIELDS = {"username", "command_id", "status", "result"};

    private final HttpServer server;
    private final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

    public AntiTheftWebServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to set in ServerConfig.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
    }

    /** The reports kept, oldest first. */
    public List<Map<String, String>> reports() {
        return reports;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> fields = new HashMap<>();
        if (type != null && type.contains("boundary=")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
            fields = parts(read(exchange.getRequestBody()), boundary);
        }
        boolean complete = "POST".equals(exchange.getRequestMethod());
        for (String field : FIELDS) {
            complete &= fields.containsKey(field);
        }
        if (complete) {
            reports.add(fields);
        }
        byte[] answer = (complete ? "result:1" : "result:0").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    /** The fields of a multipart/form-data body: each part's name and text. */
    private static Map<String, String> parts(String body, String boundary) {
        Map<String, String> fields = new HashMap<>();
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int name = part.indexOf("name=\"");
            int text = part.indexOf("\r\n\r\n");
            if (name < 0 || text < 0) {
                continue;
            }
            String value = part.substring(text + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            fields.put(part.substring(name + 6, part.indexOf('"', name + 6)), value);
        }
        return fields;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int count = in.read(buffer); count > 0; count = in.read(buffer)) {
            out.write(buffer, 0, count);
        }
        return out.toString("UTF-8");
    }
}
