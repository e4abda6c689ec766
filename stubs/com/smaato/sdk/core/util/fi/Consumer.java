package com.smaato.sdk.core.util.fi;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): a callback taking one value. */
public interface Consumer<T> {
    void accept(T value);
}
