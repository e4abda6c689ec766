// Stand-in for the R class of the PubMatic OpenWrap SDK (its resources, defined in src/main/res), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.common;

public final class R {
    public static final class drawable {
        public static final int pob_close_button = com.minovex.game.mobile.R.drawable.pob_close_button;
    }
}
