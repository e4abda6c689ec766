package com.yandex.div;

/** Stand-in for Yandex DivKit's R: the id the app's R gives the long-tap tag. */
public final class R {
    public static final class id {
        public static final int div_penetrating_longtap_tag = 0x7f0a0247;
    }
}
