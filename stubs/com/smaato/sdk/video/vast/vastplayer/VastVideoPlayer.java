// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.vastplayer;

public class VastVideoPlayer {
    public interface EventListener {
        void onVideoImpression();

        void onAdClick();

        void onAdError();

        void onComplete();

        void onPaused();

        void onResumed();

        void onSkipped();

        void onMute();

        void onClose();

        void onCompanionShown();
    }

    public void onCloseClicked() {}
}
