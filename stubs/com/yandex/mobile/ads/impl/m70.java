// Stand-in for a class of the Yandex Mobile Ads SDK, closed and not to be had: called members only, plain bodies.
package com.yandex.mobile.ads.impl;

import java.util.concurrent.CopyOnWriteArraySet;

public class m70 {
    public static class a_2 {
    }
    public static void b(CopyOnWriteArraySet a0, int a1, m70.a_2 a2) {}
}
