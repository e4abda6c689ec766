package app.ad.config;

import org.json.JSONArray;
import org.json.JSONObject;

/** JSON text of a config piece, as the parsing errors quote it. */
public class ConfigFileStore {
    public static String objectSummary(JSONObject json, int indent, int mask) {
        return json.toString();
    }

    public static String arraySummary(JSONArray json, int indent, int mask) {
        return json.toString();
    }
}
