// Stand-in for a class of the PubMatic OpenWrap SDK (its MRAID controller), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.webrendering.mraid;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Of its methods only three act: two detach listeners (from the volume manager and from the active
 * bridge's web view) and notifyClosed sets mraidBridge to DEFAULT; the others have empty bodies.
 */
public class DragCallback implements MraidTarget {
    public final Context context;
    public final String placementType;
    public POBMraidBridge mraidBridge;
    public POBMraidBridge activeBridge;
    public MraidActionListener actionListener;
    public VolumeChangeManager.VolumeListener volumeListener;
    public ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    public boolean hasViewableListener;
    public int defaultWidth;
    public int defaultHeight;
    public ResizeView resizeView;
    public ViewGroup webViewParent;

    public DragCallback(Context context, String placementType, POBMraidBridge bridge) {
        this.context = context;
        this.placementType = placementType;
        mraidBridge = bridge;
        activeBridge = bridge;
    }

    public void updateAudioVolume() {
    }

    public void removeAudioVolumeListener() {
        VolumeChangeManager.getInstance().listeners.remove(volumeListener);
    }

    public void updateExposure(boolean force) {
    }

    public void removeExposureListener() {
        if (scrollChangedListener != null) {
            activeBridge.webView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
    }

    public void onUserInteraction() {
    }

    public void notifyAdOpened() {
    }

    public void sendStateUpdate(POBMraidBridge bridge, boolean initial) {
    }

    public void notifyClosed() {
        mraidBridge.setMraidState(MraidState.DEFAULT);
    }
}
