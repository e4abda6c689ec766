// Stand-in for a class of the PubMatic OpenWrap SDK (its VAST tracking), closed and not to be had: called members only, plain bodies.
package vast;

public class VastTracking {
    public enum TrackingEvent {
    }
}
