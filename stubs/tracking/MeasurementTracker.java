// Stand-in for a class of the PubMatic OpenWrap SDK (its native measurement), closed and not to be had: called members only, plain bodies.
package tracking;

public interface MeasurementTracker {
}
