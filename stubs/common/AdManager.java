// Stand-in for a class of the PubMatic OpenWrap SDK (its ad manager), closed and not to be had: called members only, plain bodies.
package common;

public interface AdManager {
}
