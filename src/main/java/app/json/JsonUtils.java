package app.json;

import com.google.gson.Gson;

/** Reads JSON into the given class with Gson; malformed input gives null. */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
