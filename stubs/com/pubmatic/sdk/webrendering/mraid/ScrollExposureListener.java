// Stand-in for a class of the PubMatic OpenWrap SDK (its exposure listener), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.webrendering.mraid;

import android.view.ViewTreeObserver;

public class ScrollExposureListener implements ViewTreeObserver.OnScrollChangedListener {
    public final DragCallback controller;

    public ScrollExposureListener(DragCallback controller) {
        this.controller = controller;
    }

    public void onScrollChanged() {
        controller.updateExposure(false);
    }
}
