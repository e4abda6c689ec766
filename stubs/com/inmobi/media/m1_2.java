// Stand-in for a class of the InMobi SDK (shrunk name), a closed SDK that can't be had: called members only, plain bodies.
package com.inmobi.media;

public class m1_2 {
    public static void c(m1_2 target) {
    }

    public static void d(m1_2 target) {
    }

    public static void e(m1_2 target) {
    }

    public static void f(m1_2 target) {
    }

    public static void g(m1_2 target) {
    }

    public static void a(m1_2 target, cb_2 config, int value) {
    }
}
