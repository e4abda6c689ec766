package com.bumptech.glide;

/**
 * R8's helper for an enum it turned into an int (1 for the first constant, 0 for null): the
 * constant's ordinal. The analytics log levels are such an enum (none, error, warn, info, debug).
 */
public final class f_2 {
    public static int a(int unboxed) {
        return unboxed - 1;
    }
}
