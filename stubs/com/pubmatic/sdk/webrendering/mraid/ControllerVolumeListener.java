// Stand-in for a class of the PubMatic OpenWrap SDK (its volume listener), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.webrendering.mraid;

public class ControllerVolumeListener implements VolumeChangeManager.VolumeListener {
    public final DragCallback controller;

    public ControllerVolumeListener(DragCallback controller) {
        this.controller = controller;
    }

    public void onVolumeChanged(Double volume) {
        controller.updateAudioVolume();
    }
}
