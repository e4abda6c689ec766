// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.mvvm.view;

import android.view.View;

public class ViewVisibilityObserver {
    public static void a(ViewVisibilityObserver observer, View view) {}
    public static void b(ViewVisibilityObserver observer, View view) {}
}
