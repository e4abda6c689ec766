// Stand-in for a class of the PubMatic OpenWrap SDK (its measurement provider), closed and not to be had: called members only, plain bodies.
package measurement;

public interface MeasurementFactory {
}
