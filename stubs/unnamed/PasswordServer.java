package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the account server's change-password request, whose real address is hidden: a small
 * HTTPS server on 127.0.0.1 that a run names in ServerConfig.changePasswordUrl. It keeps the accounts
 * (phone number and password hash) and changes a password when the request carries the account's
 * current hash, answering in the key:value lines that the app reads: "result:1" changed, "result:0"
 * refused.
 */
public final class PasswordServer {
    private final HttpsServer server;
    private final Map<String, String> passwords = new ConcurrentHashMap<String, String>();

    /** Serves HTTPS with the key and certificate of the PKCS12 key store. */
    public PasswordServer(File keyStore, char[] password) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(keyStore);
        try {
            keys.load(in, password);
        } finally {
            in.close();
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/changepassword", this::changePassword);
        server.start();
    }

    public void addAccount(String username, String passwordHash) {
        passwords.put(username, passwordHash);
    }

    public String passwordOf(String username) {
        return passwords.get(username);
    }

    public String changePasswordUrl() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/changepassword";
    }

    public void stop() {
        server.stop(0);
    }

    private void changePassword(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange.getRequestBody());
        String username = form.get("username");
        String current = username == null ? null : passwords.get(username);
        String newPassword = form.get("newpassword");
        String result = "0";
        if (current != null && current.equals(form.get("password")) && newPassword != null && newPassword.length() > 0) {
            passwords.put(username, newPassword);
            result = "1";
        }
        byte[] reply = ("result:" + result + "\n").getBytes("UTF-8");
        exchange.sendResponseHeaders(200, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
