package com.minovex.game.mobile.data.entity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A named subclass keeps List<String> at runtime, since generics are erased.
 */
public final class Converters$fromString$listType$1 extends TypeToken<List<? extends String>> {
    public Converters$fromString$listType$1() {
    }
}
