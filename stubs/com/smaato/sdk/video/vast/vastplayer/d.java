// Stand-in for a class of the Smaato SDK (its video player presenter), closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.vastplayer;

import java.util.ArrayList;
import java.util.List;

public class d {
    public interface a_2 {
        void onVideoPaused();

        void onVideoResumed();

        void onVideoSkipped();

        void onVideoError(int code);
    }

    public VideoPlayer a;
    public a_2 e;
    public final List<Runnable> g = new ArrayList<>();
}
