// Stand-in for a class of the PubMatic OpenWrap SDK (its calendar event reader), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.webrendering.mraid;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class s_2 {
    public static Map<String, Object> b(JSONObject event) {
        Map<String, Object> params = new HashMap<>();
        for (Iterator<String> keys = event.keys(); keys.hasNext(); ) {
            String key = keys.next();
            params.put(key, event.opt(key));
        }
        return params;
    }
}
