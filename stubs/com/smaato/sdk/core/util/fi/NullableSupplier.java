package com.smaato.sdk.core.util.fi;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): a value source that may give null. */
public interface NullableSupplier<T> {
    T get();
}
