// Stand-in for the maker's backend (not rebuilt here): a small HTTP server on this machine.
// GET splash/<id> and exit/<id> answer the config JSON from the data files beside it, with
// "{base}" replaced by this server's own address; other GETs serve the files beside it (icons);
// POST store answers "status" when the form has app_id and device_token.
// Settings: backend.port (default 8135), backend.data (default stubs/backend).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
    private final HttpServer server;
    private final Path data;
    private final String base;

    public BackendServer(int port, Path data) throws IOException {
        this.data = data;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.base = "http://localhost:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
    }

    public static BackendServer fromSettings() throws IOException {
        return new BackendServer(Integer.getInteger("backend.port", 8135),
                Paths.get(System.getProperty("backend.data", "stubs/backend")));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring(1).split("/");
        try {
            if ("POST".equals(exchange.getRequestMethod()) && parts[0].equals("store")) {
                Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (form.containsKey("app_id") && form.containsKey("device_token")) {
                    send(exchange, 200, "text/plain", "status".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 400, "text/plain", "missing app_id or device_token".getBytes(StandardCharsets.UTF_8));
                }
            } else if (parts.length == 2 && (parts[0].equals("splash") || parts[0].equals("exit"))) {
                String json = Files.readString(data.resolve(parts[0] + ".json")).replace("{base}", base);
                send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
            } else {
                Path file = data.resolve(String.join("/", parts)).normalize();
                if (file.startsWith(data.normalize()) && Files.isRegularFile(file) && !file.toString().endsWith(".java")) {
                    send(exchange, 200, file.toString().endsWith(".png") ? "image/png" : "text/html", Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        fromSettings().start();
        System.out.println("backend stand-in listening on port " + Integer.getInteger("backend.port", 8135));
    }
}
