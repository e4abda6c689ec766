// Stand-in for a class of the Smaato SDK (its media player), closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.vastplayer;

public interface VideoPlayer {
    float getCurrentVolume();

    void setVolume(float volume);

    void stop();

    void release();
}
