// Stand-in for a shrunk class of the InMobi SDK (closed): called members only, plain bodies.
package com.inmobi.media;

public class m1_2 {

    /** Hands a result code to the SDK's callback; the stand-in has nothing to hand on. */
    public static void a(m1_2 target, cb_2 callback, int code) {
    }
}
