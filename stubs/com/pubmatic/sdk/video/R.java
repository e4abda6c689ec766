// Stand-in for the R class of the PubMatic OpenWrap SDK (its resources, defined in src/main/res), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.video;

public final class R {
    public static final class dimen {
        public static final int pob_mute_button_left_margin = com.minovex.game.mobile.R.dimen.pob_mute_button_left_margin;
        public static final int pob_mute_button_bottom_margin = com.minovex.game.mobile.R.dimen.pob_mute_button_bottom_margin;
    }
}
