/*
 * Compares by mode: mode 0 ranks lists with TextTrackInfo.compareSelections, and any other mode
 * ranks VideoTrackInfo objects with VideoTrackInfo.b. Fields d and e are shared instances for
 * modes 0 and 1.
 */
package com.google.android.exoplayer2.trackselection;

import java.util.Comparator;
import java.util.List;

public final class d implements Comparator {
    public static final d d;
    public static final d e;
    public final int c;

    static {
        d = new d(0);
        e = new d(1);
    }

    public d(int mode) {
        this.c = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.c) {
            case 0:
                return DefaultTrackSelector.TextTrackInfo.compareSelections((List) a, (List) b);
            default:
                return DefaultTrackSelector.VideoTrackInfo.b((DefaultTrackSelector.VideoTrackInfo) a, (DefaultTrackSelector.VideoTrackInfo) b);
        }
    }
}
