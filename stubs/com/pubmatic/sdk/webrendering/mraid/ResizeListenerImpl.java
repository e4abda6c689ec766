// Stand-in for a class of the PubMatic OpenWrap SDK (its resize listener), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.webrendering.mraid;

public class ResizeListenerImpl implements ResizeView.ResizeListener {
    public final DragCallback target;

    public ResizeListenerImpl(DragCallback target) {
        this.target = target;
    }
}
