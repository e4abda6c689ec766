package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.util.fi.Consumer;
import java.util.List;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): its SDK repository; no SDK starts. */
public class SmaatoSdkRepository {
    public static void a(SmaatoSdkRepository repository, List<Object> initializationListeners) {
    }

    public static void i(Consumer<Throwable> onError, Throwable error) {
        onError.accept(error);
    }

    /** The network can't be had, so it is never available. */
    public static void d(SmaatoSdkRepository repository, Consumer<Boolean> onResult) {
        onResult.accept(false);
    }

    public static void l(SmaatoSdkRepository repository, String key, Consumer<?> consumer) {
    }
}
