// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.util;

import com.smaato.sdk.core.util.fi.Consumer;

public class Objects {
    public static <T> T requireNonNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }

    public static <T> void onNotNull(T value, Consumer<T> action) {
        if (value != null) action.accept(value);
    }
}
