// Stand-in for an ad SDK the shrinker renamed (its visibility check), closed and not to be had: called members only, plain bodies.
package visibility;

import android.view.View;
import java.util.WeakHashMap;
import viewstate.ViewState;

public class VisibilityChecker {
    public VisibilityTracker tracker;
    public final WeakHashMap<View, ViewState> visibleViews = new WeakHashMap<>();
    public boolean checkScheduled;
}
