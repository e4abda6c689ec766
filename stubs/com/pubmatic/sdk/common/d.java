// Stand-in for a class of the PubMatic OpenWrap SDK (its ad events), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.common;

public enum d {
    ICON_CLICKED
}
