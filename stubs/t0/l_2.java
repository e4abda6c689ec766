// Stand-in for a class of the ExploreStack IAB VAST library (its VAST view listener), closed and not to be had: called members only, plain bodies.
package t0;

import com.explorestack.iab.vast.activity.VastView;

public interface l_2 {
    void onFinish(VastView view, d vast, boolean complete);
}
