// Stand-in for a class of the PubMatic OpenWrap SDK (its ad descriptor), closed and not to be had: called members only, plain bodies.
package descriptor;

public interface AdDescriptor extends bidder.AdDescriptor {
}
