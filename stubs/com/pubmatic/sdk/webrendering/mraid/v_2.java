// Stand-in for a class of the PubMatic OpenWrap SDK (its picture download callback), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.webrendering.mraid;

import net.jalvovia.ImageDownloader;

public class v_2 implements ImageDownloader.ImageDownloadCallback<String> {
    public final w_2 a;

    public v_2(w_2 controller) {
        a = controller;
    }
}
