// Stand-in for an ad SDK the shrinker renamed (its visibility tracker), closed and not to be had: called members only, plain bodies.
package visibility;

import android.view.View;
import java.util.WeakHashMap;
import viewstate.ViewState;

public class VisibilityTracker {
    public interface Listener {
        void onVisibleViews(WeakHashMap<View, ViewState> visibleViews);
    }

    public Listener listener;
}
