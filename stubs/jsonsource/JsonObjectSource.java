package jsonsource;

import org.json.JSONObject;

/** Stand-in for Yandex DivKit's JsonSource of an object (renamed): the JSON a value came from. */
public class JsonObjectSource {
    public final JSONObject json;

    public JsonObjectSource(JSONObject json) {
        this.json = json;
    }
}
