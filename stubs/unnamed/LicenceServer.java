/*
 * Stand-in for the licence server that checks a licence key typed on the account screen
 * (KeyVerifyThread posts the form to ServerConfig.keyVerifyUrl, then to ServerConfig.retryUrl). The
 * real server cannot be had and is not rebuilt: this one runs on 127.0.0.1 and refuses every key,
 * answering "result:0" in the key:value lines that the app reads. It never makes a key valid and
 * never answers "active".
 */
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class LicenceServer {
    private final HttpServer server;

    public LicenceServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::refuse);
        server.start();
    }

    /** The address to set in ServerConfig.keyVerifyUrl (and retryUrl). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/key";
    }

    public void stop() {
        server.stop(0);
    }

    private void refuse(HttpExchange exchange) throws IOException {
        LocalBackupServer.readAll(exchange.getRequestBody()); // the form is read and dropped: every key is refused
        byte[] reply = "result:0\n".getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }
}
