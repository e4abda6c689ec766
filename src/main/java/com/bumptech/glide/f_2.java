package com.bumptech.glide;

/**
 * The shrinker's helper for the analytics log level, an enum it turned into ints (1 NONE, 2 ERROR,
 * 3 WARN, 4 INFO, 5 DEBUG): the level's ordinal, 0 for NONE up to 4 for DEBUG.
 */
public final class f_2 {
    public static int a(int level) {
        return level - 1;
    }

    private f_2() {
    }
}
