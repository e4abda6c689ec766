/*
 * Compares two objects by one of three orderings chosen by the mode. Mode 0 ranks lists of
 * selections through VideoTrackInfo.compareSelections, mode 1 ranks VideoTrackInfo objects through
 * VideoTrackInfo.a, and any other mode ranks Format objects through BaseTrackSelection.a. Fields
 * d, e and f are shared instances for modes 0, 1 and 2.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;

import java.util.Comparator;
import java.util.List;

public final class c_2 implements Comparator {

    public static final c_2 d;

    public static final c_2 e;
    public static final c_2 f = new c_2(2);

    // Selects which ordering this comparator applies.
    public final int c;

    static {
        final int listMode = 0;
        d = new c_2(listMode);
        final int trackMode = 1;
        e = new c_2(trackMode);
    }

    public c_2(int mode) {
        this.c = mode;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.c) {
            case 0:
                return DefaultTrackSelector.VideoTrackInfo.compareSelections((List) obj, (List) obj2);
            case 1:
                return DefaultTrackSelector.VideoTrackInfo.a((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
            default:
                return BaseTrackSelection.a((Format) obj, (Format) obj2);
        }
    }
}
