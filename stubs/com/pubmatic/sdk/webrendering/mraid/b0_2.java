// Stand-in for a class of the PubMatic OpenWrap SDK (its web view client listener), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.webrendering.mraid;

public class b0_2 {
    public final w_2 controller;

    public b0_2(w_2 controller) {
        this.controller = controller;
    }
}
