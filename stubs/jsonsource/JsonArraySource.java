package jsonsource;

import org.json.JSONArray;

/** Stand-in for Yandex DivKit's JsonSource of an array (renamed): the JSON a value came from. */
public class JsonArraySource {
    public final JSONArray json;

    public JsonArraySource(JSONArray json) {
        this.json = json;
    }
}
