// Stand-in for a class of the InMobi SDK, closed and not to be had: called members only, plain bodies.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class c9 {
    public static void E(c9 a0) {}
    public static void C(c9 a0, AdMetaInfo a1) {}
    public static void A(c9 a0, AdMetaInfo a1) {}
    public static void B(c9 a0) {}
    public static void D(c9 a0) {}
}
