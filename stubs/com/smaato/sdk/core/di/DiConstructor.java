// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.di;

public class DiConstructor {
    public <T> T get(Class<T> type) {
        return null;
    }
}
