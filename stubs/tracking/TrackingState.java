// Stand-in for a class of the Smaato SDK's VAST player that the shrinker renamed (closed): the trackings already fired.
package tracking;

import com.smaato.sdk.video.vast.model.Tracking;

import java.util.HashSet;
import java.util.Set;

public class TrackingState {
    public final Set<Tracking> trackings = new HashSet<>();
}
