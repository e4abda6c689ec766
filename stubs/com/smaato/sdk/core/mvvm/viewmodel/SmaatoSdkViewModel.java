// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.mvvm.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;

public class SmaatoSdkViewModel {
    public static void a(Consumer consumer) {}
    public static void b(SmaatoSdkViewModel viewModel) {}
    public static void c(SmaatoSdkViewModel viewModel, Consumer consumer, Boolean value) {}
    public static void d(SmaatoSdkViewModel viewModel, String value) {}
    public static void e(Boolean value, Consumer consumer) {}
    public static void f(Consumer consumer) {}

    public void onAdExpired() {}
}
