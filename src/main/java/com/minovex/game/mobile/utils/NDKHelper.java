/*
 * Singleton exposing one native byte-array method; its native library loads during class
 * initialization.
 */
package com.minovex.game.mobile.utils;

public final class NDKHelper {
    public static final NDKHelper INSTANCE;

    public final native byte[] decodeOriginImages(byte[] data);

    static {
        INSTANCE = new NDKHelper();
        System.loadLibrary("native-lib");
    }
}
