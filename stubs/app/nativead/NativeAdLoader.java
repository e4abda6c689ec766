// Stand-in for a class of the PubMatic OpenWrap SDK (its native ad loader), closed and not to be had: called members only, plain bodies.
package app.nativead;

import java.util.ArrayList;
import java.util.List;

import ads.sdk.AdError2;

public class NativeAdLoader implements NativeAdManager.Listener {
    public int pendingRequests;
    public final List<NativeAdManager> activeManagers = new ArrayList<>();
    public NativeAdLoadListener loadListener;

    public void deliverFailure(AdError2 error) {
        if (loadListener != null) loadListener.onFailedToLoad(this, error);
    }
}
