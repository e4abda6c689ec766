// Stand-in for a class of the PubMatic OpenWrap SDK, closed and not to be had: called members only, plain bodies.
package ads.tracking;

public interface SessionListener {
}
