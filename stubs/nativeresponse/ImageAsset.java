// Stand-in for a class of the PubMatic OpenWrap SDK (its native image asset), closed and not to be had: called members only, plain bodies.
package nativeresponse;

public class ImageAsset extends Asset {
}
