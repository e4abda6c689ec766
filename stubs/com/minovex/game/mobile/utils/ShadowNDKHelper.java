package com.minovex.game.mobile.utils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for NDKHelper's native library "native-lib", which can't be had: Robolectric (the app's
 * host here, registered in robolectric.properties) loads NDKHelper through this shadow, skips the
 * library load, and decodeOriginImages hands the bytes back unchanged. It decodes nothing; the
 * origin images it meets are plain image files.
 */
@Implements(NDKHelper.class)
public class ShadowNDKHelper {
    @Implementation
    protected byte[] decodeOriginImages(byte[] data) {
        return data;
    }
}
