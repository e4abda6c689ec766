// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.vastplayer;

public class VastVideoPlayerPresenter$c {
    public final VastVideoPlayerPresenter this$0;

    public VastVideoPlayerPresenter$c(VastVideoPlayerPresenter presenter) {
        this$0 = presenter;
    }
}
