// Stand-in for a class of the Smaato SDK (its animated element presenter), closed and not to be had: called members only, plain bodies.
package presenters;

import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public class AnimatedElementPresenter {
    public boolean animationScheduled;
    public AnimationHelper animationHelper;
    public VastElementView view;

    public VastElementView getView() {
        return view;
    }
}
