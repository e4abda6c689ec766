// Stand-in for a class of the InMobi SDK (shrunk name), a closed SDK that can't be had: called members only, plain bodies.
package com.inmobi.media;

public class l0_2$c {
    public static void a(l0_2 target, byte value) {
    }
}
