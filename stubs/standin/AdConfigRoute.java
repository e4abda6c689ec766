package standin;

import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in server: the remote ad config of the config service
 * (GET /adconfig/v5/adconfig/production/{productionId}), answered as {"data": config} from
 * data/adconfig.json for any production; a request without a production id gets 404.
 */
final class AdConfigRoute {
    private AdConfigRoute() {
    }

    static void register(StandInServer server) {
        server.route("/adconfig/v5/adconfig/production/", exchange -> {
            String production = exchange.getRequestURI().getPath().substring("/adconfig/v5/adconfig/production/".length());
            if (production.isEmpty()) {
                StandInServer.send(exchange, 404, "text/plain", "no production".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String config = new String(StandInServer.readData("adconfig.json"), StandardCharsets.UTF_8);
            StandInServer.sendJson(exchange, "{\"data\":" + config + "}");
        });
    }
}
