// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.di;

import java.util.HashMap;
import java.util.Map;

public class DiRegistry {
    public final Map<String, ClassFactory> factories = new HashMap<>();

    public void registerFactory(String name, Class type, ClassFactory factory) {
        factories.put(name + type.getName(), factory);
    }

    public void registerFactory(Class type, ClassFactory factory) {
        registerFactory("", type, factory);
    }

    public void registerSingletonFactory(Class type, ClassFactory factory) {
        registerFactory("", type, factory);
    }
}
