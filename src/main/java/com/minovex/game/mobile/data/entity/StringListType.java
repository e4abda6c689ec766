/*
 * Named Gson TypeToken for List<? extends String>, matching the type Converters builds inline.
 */
package com.minovex.game.mobile.data.entity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListType extends TypeToken<List<? extends String>> {
    public StringListType() {
    }
}
