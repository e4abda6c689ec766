// Stand-in for a class of the PubMatic OpenWrap SDK (its video renderer), closed and not to be had: called members only, plain bodies.
package renderer;

import android.view.View;

import app.timer.ClickThroughHandler;
import measurement.AdSession;
import video.render.RendererCallback;

public class VideoRenderer implements RendererCallback {
    public final View adView;
    public ClickThroughHandler clickThroughHandler;
    public boolean adClicked;
    public AdSession adSession;

    public VideoRenderer(View adView) {
        this.adView = adView;
    }

    public void onAdClicked() {
        adClicked = true;
    }
}
