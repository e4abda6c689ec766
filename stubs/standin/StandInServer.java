package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers, which can't be had (the content API, the image CDN and the
 * others the code names): one HTTP server on loopback that answers from the small data set in
 * stubs/standin/data and keeps the event uploads it accepts. The app reads each server's base URL from the
 * system property "server." + host (for example server.api.example), defaulting to the address the
 * code names; {@link #pointAppHere()} sets them all to this server, which tells the hosts apart by
 * path.
 *
 * Start by hand: java -cp target/classes:$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar standin.StandInServer 8080
 */
public final class StandInServer {
    public static final String[] HOSTS = {"api.example", "cdn.example",
            "events.example", "api.abtest.example", "api-test.abtest.example", "geo.service.example",
            "api.configservice.example", "api-test.configservice.example"};

    /** An event upload the server accepted, as received. */
    public static final class Posted {
        public final String path;
        public final String query;
        public final byte[] body;
        public final com.sun.net.httpserver.Headers headers;

        Posted(HttpExchange exchange, byte[] body) {
            this.path = exchange.getRequestURI().getPath();
            this.query = exchange.getRequestURI().getRawQuery();
            this.headers = exchange.getRequestHeaders();
            this.body = body;
        }
    }

    public final List<Posted> posted = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts on the given port (0: a free one). */
    public static StandInServer start(int port) throws IOException {
        StandInServer stand = new StandInServer(port);
        ContentApi.register(stand);
        AnalyticsApi.register(stand);
        AdConfigRoute.register(stand);
        stand.server.start();
        return stand;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points every server setting of the app at this server. */
    public void pointAppHere() {
        for (String host : HOSTS) {
            System.setProperty("server." + host, baseUrl());
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves the requests under a path prefix. */
    public void route(String prefix, HttpHandler handler) {
        server.createContext(prefix, exchange -> {
            try {
                byte[] body = exchange.getRequestBody().readAllBytes();
                exchange.setAttribute("body", body);
                handler.handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    public static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** A file of the data set: stubs/standin/data/NAME, or under the folder -Dstandin.data names. */
    public static Path data(String name) {
        return Paths.get(System.getProperty("standin.data", "stubs/standin/data"), name);
    }

    public static byte[] readData(String name) throws IOException {
        return Files.readAllBytes(data(name));
    }

    public static void main(String[] args) throws IOException {
        StandInServer stand = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server at " + stand.baseUrl()
                + "; start the app with -Dserver.<host>=" + stand.baseUrl() + " for each of "
                + String.join(", ", HOSTS));
    }
}
