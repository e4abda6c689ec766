// Stand-in for a class of the IAB Open Measurement SDK (Smaato build), closed and not to be had: called members only, plain bodies.
package com.iab.omid.library.smaato.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static JSONObject createBounds(int x, int y, int width, int height) {
        JSONObject bounds = new JSONObject();
        try {
            bounds.put("x", x).put("y", y).put("width", width).put("height", height);
        } catch (JSONException e) {
            // the keys are fixed and the values finite, so put does not throw
        }
        return bounds;
    }
}
