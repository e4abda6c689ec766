package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The stand-in server's routes for the analytics side: the event upload, the A/B-test config, the
 * geography (privacy-area) answer and the revenue-rule config.
 */
final class AnalyticsApi {
    static void register(StandInServer server) {
        // POST /v1/event (and /v1/debug-event)?signature=S&key_id=K, body Base64(gzip(JSON)): accepted
        // when S is the SHA-256 of the body and K's secret (data/event_keys.properties) and the JSON
        // holds events; an accepted body is kept in `posted`.
        server.route("/v1/", exchange -> {
            byte[] body = (byte[]) exchange.getAttribute("body");
            Map<String, String> query = query(exchange);
            Properties keys = new Properties();
            try (InputStream in = Files.newInputStream(StandInServer.data("event_keys.properties"))) {
                keys.load(in);
            }
            String secret = keys.getProperty(String.valueOf(query.get("key_id")));
            String text = new String(body, StandardCharsets.UTF_8);
            if (secret == null || !sha256(text + secret).equals(query.get("signature"))) {
                StandInServer.send(exchange, 403, "text/plain", "bad signature".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String json;
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text)))) {
                json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException | IllegalArgumentException e) {
                StandInServer.send(exchange, 400, "text/plain", "not Base64 gzip".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!json.contains("\"events\":[{")) {
                StandInServer.send(exchange, 400, "text/plain", "no events".getBytes(StandardCharsets.UTF_8));
                return;
            }
            server.posted.add(new StandInServer.Posted(exchange, body));
            StandInServer.sendJson(exchange, "{\"status\":0}");
        });
        // /pm/abtest/v4.15/production/<productionId>?version_code=N: the production's whole config
        server.route("/pm/abtest/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String id = path.substring(path.lastIndexOf('/') + 1);
            if (!Files.exists(StandInServer.data("abtest_" + id + ".json"))) {
                StandInServer.send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            StandInServer.send(exchange, 200, "application/json; charset=utf-8", StandInServer.readData("abtest_" + id + ".json"));
        });
        // /matrix/v4/geography[?ip=A]: whether the asking address (or A) is in a privacy-policy area
        server.route("/matrix/v4/geography", exchange -> {
            String ip = query(exchange).getOrDefault("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
            Properties areas = new Properties();
            try (InputStream in = Files.newInputStream(StandInServer.data("geography.properties"))) {
                areas.load(in);
            }
            boolean privacy = true;
            for (String prefix : areas.stringPropertyNames()) {
                if (ip.startsWith(prefix)) {
                    privacy = Boolean.parseBoolean(areas.getProperty(prefix));
                }
            }
            StandInServer.sendJson(exchange, "{\"ip\":\"" + ip + "\",\"needPrivacyAgreement\":" + privacy + "}");
        });
        // /grt/v1/sdk/configs?productionId=P[&version=V]: the revenue rules of production P
        server.route("/grt/v1/sdk/configs", exchange -> {
            String id = query(exchange).get("productionId");
            if (id == null || !Files.exists(StandInServer.data("grt_" + id + ".json"))) {
                StandInServer.sendJson(exchange, "{\"status\":{\"code\":1,\"message\":\"unknown production\"}}");
                return;
            }
            String data = new String(StandInServer.readData("grt_" + id + ".json"), StandardCharsets.UTF_8);
            StandInServer.sendJson(exchange, "{\"status\":{\"code\":0},\"data\":" + data + "}");
        });
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private AnalyticsApi() {
    }
}
