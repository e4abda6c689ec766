// Stand-in for a class of the PubMatic OpenWrap SDK (its MRAID web view client), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.webrendering.mraid;

import web.AdWebViewClient;

public class c0_2 extends AdWebViewClient {
    public final w_2 controller;
    public final b0_2 listener;
    public final POBMraidBridge bridge;

    public c0_2(w_2 controller, b0_2 listener, POBMraidBridge bridge) {
        this.controller = controller;
        this.listener = listener;
        this.bridge = bridge;
    }
}
