// Stand-in for a class of the Facebook SDK (its app-event queue, under a shrunk name), closed and not to be had: called members only.
package com.facebook.appevents;

/** The queue's current collection of pending events. */
public class g_2 {
    public static volatile e_2 b = new e_2(0, null);
}
