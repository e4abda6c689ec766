/*
 * Builds the A/B-test SDK's two events as Bundles and sends them through the EventCallback held in
 * AbInitParams.
 */
package com.minovex.abtest;

import android.os.Bundle;

import com.minovex.abtest.model.AbInitParams;

/** The A/B-test SDK's own events, handed to the app's EventCallback. */
public class AbEventManager {

    public static void sendInitEvent(AbInitParams initParams, boolean isRemote, String dyeingTag, String allTag) {
        Bundle bundle = new Bundle();
        // The source flag becomes the text "remote" or "local"; tag and all_tag go in as given,
        // null included.
        bundle.putString("result_from", isRemote ? "remote" : "local");
        bundle.putString("tag", dyeingTag);
        bundle.putString("all_tag", allTag);
        initParams.getEventCallback().sendEvent("abtest_init", bundle);
    }

    /**
     * Records which tag supplied a parameter key, under the event name abtest_dyeing.
     */
    public static void sendDyeingEvent(AbInitParams initParams, String tag, String paramKey) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putString("param_key", paramKey);
        initParams.getEventCallback().sendEvent("abtest_dyeing", bundle);
    }
}
