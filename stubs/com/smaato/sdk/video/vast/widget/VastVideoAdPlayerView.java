// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.widget;

import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

public class VastVideoAdPlayerView {
    public static void a(VideoPlayerView view) {}
    public static void b(VastVideoAdPlayerView view) {}

    public void showProgressIndicator(boolean show) {}
}
