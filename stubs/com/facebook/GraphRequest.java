// Stand-in for a class of the Facebook SDK (its SDK core), closed and not to be had, as androidx/constraintlayout/core/state/a_2 calls it: called members only, plain bodies.
package com.facebook;

import android.os.Bundle;

import sdkcore.RequestMethod;

/** A Graph API request; there is no Graph API to send it to, so it is never sent. */
public class GraphRequest {

    /** Takes a request's answer. */
    public interface Callback {
    }

    public final String graphPath;

    public GraphRequest(Object accessToken, String graphPath, Bundle parameters, RequestMethod method, Callback callback, String version, int defaultsMask) {
        this.graphPath = graphPath;
    }

    /** Sends the request: nothing answers here. */
    public void d() {
    }

    @Override
    public String toString() {
        return "GraphRequest " + graphPath;
    }
}
