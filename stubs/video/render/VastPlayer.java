// Stand-in for a class of the PubMatic OpenWrap SDK (its VAST player), closed and not to be had: called members only, plain bodies.
package video.render;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.List;

public class VastPlayer extends FrameLayout {
    public String clickThroughUrl;
    public VideoPlayer videoPlayer;
    public RendererCallback rendererCallback;

    public VastPlayer(Context context) {
        super(context);
    }

    public void openLandingPage(String url) {
    }

    public void notifyClickThrough() {
    }

    public void fireTrackingUrls(List<String> urls) {
    }
}
