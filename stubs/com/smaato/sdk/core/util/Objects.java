package com.smaato.sdk.core.util;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): null-safe helpers. */
public class Objects {
    public static <T> void onNotNull(T value, com.smaato.sdk.core.util.fi.Consumer<T> action) {
        if (value != null) {
            action.accept(value);
        }
    }
}
