// Stand-in for a class of the PubMatic OpenWrap SDK (its MRAID command target), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.webrendering.mraid;

public interface MraidTarget {
}
