// Stand-in for a class of the PubMatic OpenWrap SDK (its video player), closed and not to be had: called members only, plain bodies.
package video.render;

public interface VideoPlayer {
    interface Listener {
        void onReady(VideoPlayer player);

        void onError(int errorCode, String reason);

        void onResume();

        void onMute();

        void onUnmute(int volumePercent);
    }
}
