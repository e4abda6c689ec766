// Stand-in for the R class of the PubMatic OpenWrap SDK (its resources, defined in src/main/res), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.webrendering;

public final class R {
    public static final class id {
        public static final int pob_close_btn = com.minovex.game.mobile.R.id.pob_close_btn;
    }

    public static final class drawable {
        public static final int pob_ic_close_black_24dp = com.minovex.game.mobile.R.drawable.pob_ic_close_black_24dp;
    }
}
