// Stand-in for a class of the PubMatic OpenWrap SDK (its native measurement) (closed, can't be had): called members only, plain bodies.
package tracking;

public interface MeasurementTracker {
}
