// Stand-in for Yandex Ads' copy of ExoPlayer's listener set (closed, shrunk names): called members only.
package com.yandex.mobile.ads.impl;

import java.util.concurrent.CopyOnWriteArraySet;

public final class m70 {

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
