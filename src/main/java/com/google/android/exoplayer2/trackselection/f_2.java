/*
 * Compares by mode: mode 0 ranks VideoTrackInfo objects with VideoTrackInfo.a, and any other mode
 * ranks Integer values with DefaultTrackSelector.a. Fields d and e are shared instances for modes
 * 0 and 1, so callers can reuse them instead of building new comparators.
 */
package com.google.android.exoplayer2.trackselection;

import java.util.Comparator;

public final class f_2 implements Comparator {

    public static final f_2 d;

    public static final f_2 e;

    // Selects which ordering this comparator applies.
    public final int c;

    static {
        final int videoMode = 0;
        d = new f_2(videoMode);
        final int integerMode = 1;
        e = new f_2(integerMode);
    }

    public f_2(int mode) {
        this.c = mode;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.c) {
            case 0:
                return DefaultTrackSelector.VideoTrackInfo.a((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
            default:
                return DefaultTrackSelector.a((Integer) obj, (Integer) obj2);
        }
    }
}
