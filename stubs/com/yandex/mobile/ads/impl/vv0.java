// Stand-in for a class of the Yandex Mobile Ads SDK, closed and not to be had: called members only, plain bodies.
package com.yandex.mobile.ads.impl;

public class vv0 {
    public interface b_2 {
        void a(vv0 target, int index);
    }
}
