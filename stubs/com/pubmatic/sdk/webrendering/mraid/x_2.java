// Stand-in for a class of the PubMatic OpenWrap SDK (its video player listener), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.webrendering.mraid;

public class x_2 {
    public final w_2 controller;

    public x_2(w_2 controller) {
        this.controller = controller;
    }
}
