// Stand-in for a class of the InMobi SDK (shrunk name), a closed SDK that can't be had: called members only, plain bodies.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class c9 {
    public static void A(c9 target, AdMetaInfo info) {
    }

    public static void B(c9 target) {
    }

    public static void C(c9 target, AdMetaInfo info) {
    }

    public static void D(c9 target) {
    }

    public static void E(c9 target) {
    }
}
