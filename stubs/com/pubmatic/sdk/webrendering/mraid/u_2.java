// Stand-in for a class of the PubMatic OpenWrap SDK (its picture store task), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.webrendering.mraid;

import android.graphics.Bitmap;

public class u_2 implements Runnable {
    public final v_2 callback;
    public final Bitmap bitmap;

    public u_2(v_2 callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    public void run() {
    }
}
