// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest;
import com.smaato.sdk.core.util.fi.Consumer;
import java.util.List;

public class SmaatoSdkRepository {
    public static void a(SmaatoSdkRepository repository, List<Object> listeners) {}
    public static void c(Consumer consumer, Throwable error) {}
    public static void d(SmaatoSdkRepository repository, Consumer<Boolean> consumer) {}
    public static void f(Consumer consumer, AdResponse response) {}
    public static void i(Consumer<Throwable> consumer, Throwable error) {}
    public static void j(SmaatoSdkRepository repository, SomaAdRequest request, Consumer onSuccess, Consumer onFailure) {}
    public static void l(SmaatoSdkRepository repository, String value, Consumer consumer) {}
    public static void m(Consumer consumer) {}
    public static void n(Consumer consumer) {}
}
