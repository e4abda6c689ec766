package app.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Base of the revenue rules read from the remote config. */
public class BaseModel {

    /** Where a rule's event goes: its networks, and the countries it is for (none: every one). */
    public static class AreaModel {
        public List<String> networks = new ArrayList<>();
        public List<String> countries = new ArrayList<>();

        public static AreaModel parse(JSONObject item) {
            AreaModel area = new AreaModel();
            area.networks = strings(item.optJSONArray("networks"));
            area.countries = strings(item.optJSONArray("countries"));
            return area;
        }

        @Override
        public String toString() {
            return "AreaModel{networks=" + networks + ", countries=" + countries + "}";
        }
    }

    public static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
