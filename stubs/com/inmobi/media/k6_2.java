// Stand-in for a class of the InMobi SDK (shrunk name), a closed SDK that can't be had: called members only, plain bodies.
package com.inmobi.media;

public class k6_2 {
    public static void a(k6_2 target) {
    }

    public static void c(k6_2 target) {
    }

    public static void b(k6_2 target) {
    }

    public static void a(k6_2 target, b2 value) {
    }
}
