// Stand-in for Google Play services / Firebase (closed, not to be had), as androidx/core/view/inputmethod/a_2 calls it: called members only, plain bodies.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

public class ConfigFetchHandler {

    /** The answer of a fetch. */
    public static class FetchResponse {
    }

    /** Stores the fetched configs; the stand-in fetches nothing, so there is nothing to store. */
    public static Task d(FetchResponse response, ConfigContainer container) {
        return null;
    }
}
