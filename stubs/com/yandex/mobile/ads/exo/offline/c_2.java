// Stand-in for a class of the Yandex Mobile Ads SDK (its copy of ExoPlayer's download manager), closed and not to be had: called members only, plain bodies.
package com.yandex.mobile.ads.exo.offline;

import com.yandex.mobile.ads.impl.vv0;

public class c_2 {
    public static void a(c_2 download, vv0 requirements, int notMetRequirements) {}
}
