// Stand-in for a class of the Smaato SDK (its browser screen), closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.browser;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SmaatoSdkBrowserActivity {
    public static void a(int progress, ProgressBar bar) {}
    public static void b(SmaatoSdkBrowserActivity activity, a_2 presenter) {}
    public static void c(String url, a_2 presenter) {}
    public static void e(int progress, TextView view) {}
    public static boolean g(SmaatoSdkBrowserActivity activity, View view) { return false; }
    public static void h(ProgressBar bar) {}
    public static void i(ProgressBar bar) {}
}
