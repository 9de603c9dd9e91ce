// Stand-in for the app's backend: serves the data files of stubs/server/data and keeps the logs
// posted to it. Run it with `java stubs/server/src/stubserver/StubServer.java [port] [data dir]`.
//
//   GET  /api_server             the API server entity (api_server.json)
//   GET  /api/<name>             data/<name>.json (client_params, news, location), whatever the query
//   POST /log/<target>           keeps the posted body (one event, or a batch as an array)
//   GET  /log/<target>           the bodies kept for the target, as a JSON array, oldest first
//
// "{base}" in a served file becomes this server's own address as the request reached it.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    private final HttpServer server;
    private final Path data;
    private final Map<String, List<String>> logs = new ConcurrentHashMap<>();

    public StubServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
    }

    public StubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        try {
            if (path.startsWith("/log/")) {
                List<String> kept = logs.computeIfAbsent(path.substring(5), k -> new ArrayList<>());
                synchronized (kept) {
                    if ("POST".equals(exchange.getRequestMethod())) {
                        kept.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                        reply(exchange, 200, "{}");
                    } else {
                        reply(exchange, 200, "[" + String.join(",", kept) + "]");
                    }
                }
            } else if (path.equals("/api_server")) {
                serve(exchange, data.resolve("api_server.json"), base);
            } else if (path.startsWith("/api/") && !path.contains("..")) {
                serve(exchange, data.resolve(path.substring(5) + ".json"), base);
            } else {
                reply(exchange, 404, "{\"error\":\"not found\"}");
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, "{\"error\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    private void serve(HttpExchange exchange, Path file, String base) throws IOException {
        if (!Files.isRegularFile(file)) {
            reply(exchange, 404, "{\"error\":\"not found\"}");
        } else {
            reply(exchange, 200, Files.readString(file).replace("{base}", base));
        }
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/data");
        new StubServer(port, data).start();
        System.out.println("Stub server on http://localhost:" + port + "/ serving " + data.toAbsolutePath());
    }
}
