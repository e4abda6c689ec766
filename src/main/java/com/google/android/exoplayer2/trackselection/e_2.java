/*
 * Compares by mode: mode 0 ranks lists with AudioTrackInfo.compareSelections, and any other mode
 * ranks VideoTrackInfo objects with VideoTrackInfo.b. Fields d and e are shared instances for
 * modes 0 and 1.
 */
package com.google.android.exoplayer2.trackselection;

import java.util.Comparator;
import java.util.List;

public final class e_2 implements Comparator {
    public static final e_2 d;
    public static final e_2 e;
    public final int c;

    static {
        d = new e_2(0);
        e = new e_2(1);
    }

    public e_2(int mode) {
        this.c = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.c) {
            case 0:
                return DefaultTrackSelector.AudioTrackInfo.compareSelections((List) a, (List) b);
            default:
                return DefaultTrackSelector.VideoTrackInfo.b((DefaultTrackSelector.VideoTrackInfo) a, (DefaultTrackSelector.VideoTrackInfo) b);
        }
    }
}
