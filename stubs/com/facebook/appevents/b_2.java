package com.facebook.appevents;

/**
 * Stand-in for a shrunk class of the Facebook SDK, which can't be had: the start-up task that
 * JPBaseActivity posts 650 ms after any other activity is created. The SDK itself is not rebuilt,
 * so the task does nothing.
 */
public final class b_2 {
    public static final Runnable j = () -> { };
    /** The task the puzzle save posts after a completion; the SDK's work is not rebuilt. */
    public static final Runnable i = () -> { };
    /** The task androidx/constraintlayout/core/state/a_2 runs when its feature is on; the SDK's work is not rebuilt. */
    public static final Runnable e = () -> { };
}
