// Stand-in for a class of the PubMatic OpenWrap SDK (its click-through listener), closed and not to be had: called members only, plain bodies.
package renderer;

import app.timer.ClickThroughHandler;

public class RendererClickListener implements ClickThroughHandler.ClickListener {
    public final VideoRenderer renderer;

    public RendererClickListener(VideoRenderer renderer) {
        this.renderer = renderer;
    }

    public void onLinkOpen(String url) {
    }

    public void onLinkFailed(String url) {
    }
}
