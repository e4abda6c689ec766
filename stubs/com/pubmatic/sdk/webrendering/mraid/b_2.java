// Stand-in for a class of the PubMatic OpenWrap SDK (its MRAID renderer), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.webrendering.mraid;

import bidder.AdEventListener;

public class b_2 implements d0_2 {
    public AdEventListener g;

    public void a(String url) {
        if (g != null) g.onAdClicked();
    }
}
