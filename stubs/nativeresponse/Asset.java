// Stand-in for a class of the PubMatic OpenWrap SDK (its native asset), closed and not to be had: called members only, plain bodies.
package nativeresponse;

public class Asset {
}
