/*
 * Builds a two-entry JSONObject from int values and rethrows any failure unchecked. If key1 equals
 * key2, the second put replaces the first, leaving a single entry.
 */
package app.json;

import org.json.JSONObject;

public final class JsonUtilsKt {


    public static JSONObject toJsonPair(String key1, int value1, String key2, int value2) {
        JSONObject json;


        try {

            json = new JSONObject();
            json.put(key1, value1);
            json.put(key2, value2);

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

        return json;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception, such as JSONException from put, escape
        // without a throws clause.
        throw (T) thrown;
    }
}
