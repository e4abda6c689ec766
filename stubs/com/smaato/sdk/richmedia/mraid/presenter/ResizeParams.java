// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.richmedia.mraid.presenter;

import android.graphics.Rect;

public class ResizeParams {
    public final Rect size;
    public final Rect position;

    public ResizeParams(Rect size, Rect position) {
        this.size = size;
        this.position = position;
    }
}
