// Stand-in for a class of the Facebook SDK (its app settings fetch), closed and not to be had: called members only, plain bodies.
package com.facebook.internal;

import org.json.JSONObject;

public class o_2 {
    /** The settings fetched for an app id; no server is reached, so there are none. */
    public static Settings f(String applicationId, boolean forceRequery) {
        return null;
    }

    public static final class Settings {
        /** The suggested-events setting. */
        public JSONObject l;
    }
}
