// Stand-in for a class of the PubMatic OpenWrap SDK (its impression tracker), closed and not to be had: called members only, plain bodies.
package viewability;

public interface ImpressionTracker {
    enum AdEvent {
        IMPRESSION
    }

    void signalAdEvent(AdEvent event);
}
