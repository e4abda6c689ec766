// Stand-in for a class of the Yandex Mobile Ads SDK, closed and not to be had: called members only, plain bodies.
package com.yandex.mobile.ads.impl;

import java.util.List;

public class zn {
    public static class g_2 {
        public interface a_2 {
            List a(int position, e61 trackGroups, int[] nbRebuffer);
        }
    }

    public static class c_2 {
    }

    public static List f(zn target, c_2 params, boolean flag, int position, e61 trackGroups, int[] nbRebuffer) {
        return null;
    }
}
