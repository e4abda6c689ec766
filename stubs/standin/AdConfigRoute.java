package standin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Part of the stand-in server: the remote ad config of the config service
 * (GET /adconfig/v5/adconfig/production/{productionId}), answered as {"data": config} from
 * data/adconfig_{productionId}.json; an unknown production gets 404.
 */
final class AdConfigRoute {
    private AdConfigRoute() {
    }

    static void register(StandInServer server) {
        server.route("/adconfig/v5/adconfig/production/", exchange -> {
            String production = exchange.getRequestURI().getPath().substring("/adconfig/v5/adconfig/production/".length());
            if (!Files.exists(StandInServer.data("adconfig_" + production + ".json"))) {
                StandInServer.send(exchange, 404, "text/plain", "unknown production".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String config = new String(StandInServer.readData("adconfig_" + production + ".json"), StandardCharsets.UTF_8);
            StandInServer.sendJson(exchange, "{\"data\":" + config + "}");
        });
    }
}
