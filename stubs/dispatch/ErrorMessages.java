// Stand-in for a class of the Smaato SDK (video player lambdas the shrinker renamed), closed and not to be had: called members only, plain bodies.
package dispatch;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public class ErrorMessages {
    public static final Consumer<VastVideoAdPlayerView> VIDEO_PLAYER_VIEW_ACTION = view -> view.showProgressIndicator(false);
    public static final Consumer<Runnable> runTask = Runnable::run;
}
