/*
 * Compares by mode: mode 0 ranks VideoTrackInfo objects with VideoTrackInfo.a, mode 1 with
 * VideoTrackInfo.b, and any other mode ranks Integer values with DefaultTrackSelector.f. Fields d,
 * e and f are shared instances for modes 0, 1 and 2.
 */
package com.google.android.exoplayer2.trackselection;

import java.util.Comparator;

public final class g_2 implements Comparator {

    public static final g_2 d;

    public static final g_2 e;

    public static final g_2 f = new g_2(2);

    // Selects which ordering this comparator applies.
    public final int c;

    static {
        final int primaryMode = 0;
        d = new g_2(primaryMode);
        final int secondaryMode = 1;
        e = new g_2(secondaryMode);
    }

    public g_2(int mode) {
        this.c = mode;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.c) {
            case 0:
                return DefaultTrackSelector.VideoTrackInfo.a((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
            case 1:
                return DefaultTrackSelector.VideoTrackInfo.b((DefaultTrackSelector.VideoTrackInfo) obj, (DefaultTrackSelector.VideoTrackInfo) obj2);
            // Every mode other than 0 and 1 ends here, so both arguments must be Integers or the
            // cast throws.
            default:
                return DefaultTrackSelector.f((Integer) obj, (Integer) obj2);
        }
    }
}
