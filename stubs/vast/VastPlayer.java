// Stand-in for a class of the Smaato SDK (an element animation lambda the shrinker renamed), closed and not to be had: called members only, plain bodies.
package vast;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public class VastPlayer implements Consumer<VastElementView> {
    public final AnimationHelper animationHelper;

    public VastPlayer(AnimationHelper animationHelper) {
        this.animationHelper = animationHelper;
    }

    public void accept(VastElementView view) {}
}
