// Stand-in for AppLovin's copy of ExoPlayer (closed, shrunk names): its listener set; called members only.
package com.applovin.exoplayer2.l;

import java.util.concurrent.CopyOnWriteArraySet;

public final class p_2 {

    /** An event sent to each listener of the set. */
    public interface a_2 {
        void invoke(Object listener);
    }

    /** Sends the event to every listener of the snapshot. */
    public static void b(CopyOnWriteArraySet<?> listeners, int eventFlag, a_2 event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }
}
