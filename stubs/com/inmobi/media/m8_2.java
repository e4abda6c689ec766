// Stand-in for a class of the InMobi SDK, closed and not to be had: called members only, plain bodies.
package com.inmobi.media;

import android.view.ViewGroup;
import java.lang.ref.WeakReference;

public class m8_2 {
    public static void a(m8_2 a0, u8_2 a1, ViewGroup a2) {}
    public static void b(WeakReference a0) {}
}
