// Stand-in for an ad SDK the shrinker renamed past knowing (its playback controller), closed and not to be had: called members only, plain bodies.
package view.layout;

import app.view.FrameTicker;

public class PlaybackController implements FrameTicker.TickerCallback {
    public final PlaybackHost host;

    public PlaybackController(PlaybackHost host) {
        this.host = host;
    }
}
