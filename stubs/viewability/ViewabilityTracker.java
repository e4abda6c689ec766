// Stand-in for a class of the PubMatic OpenWrap SDK (its viewability tracker), closed and not to be had: called members only, plain bodies.
package viewability;

import android.view.View;

public interface ViewabilityTracker extends ImpressionTracker {
    enum FriendlyObstructionPurpose {
        CLOSE_AD
    }

    void addFriendlyObstructions(View view, FriendlyObstructionPurpose purpose);
}
