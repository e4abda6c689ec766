package com.facebook.appevents;

/**
 * Stand-in for a shrunk class of the Facebook SDK, which can't be had: the start-up task that
 * JPBaseActivity posts 650 ms after MainActivity is created. The SDK itself is not rebuilt, so the
 * task does nothing.
 */
public final class j_2 {
    public static final Runnable k = () -> { };
    /** The task posted 2 s after the help centre starts; nothing of the SDK runs here either. */
    public static final Runnable j = () -> { };
}
