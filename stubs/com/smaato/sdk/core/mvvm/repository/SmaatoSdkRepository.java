// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.fi.Consumer;

public class SmaatoSdkRepository {
    public static void c(Consumer consumer, Throwable error) {}
    public static void f(Consumer consumer, AdResponse response) {}
    public static void m(Consumer consumer) {}
    public static void n(Consumer consumer) {}
}
