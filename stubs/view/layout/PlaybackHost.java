// Stand-in for an ad SDK the shrinker renamed past knowing (its playback screen), closed and not to be had: called members only, plain bodies.
package view.layout;

public class PlaybackHost {
    public interface ProgressView {
        void setProgress(float percent, int elapsedSeconds, int totalSeconds);

        void complete();
    }

    public ProgressView progressView;
    public boolean dismissed;
    public boolean autoAdvance;
    public float advanceDelay;

    public void advance() {}
}
