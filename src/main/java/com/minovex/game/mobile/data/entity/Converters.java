/*
 * Room type converters that store a List<String> column as Gson JSON text and read it back.
 */
package com.minovex.game.mobile.data.entity;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Converters {

    @TypeConverter
    public final String fromList(List<String> list) {
        // For example, a list of a and b becomes ["a","b"], and a null list becomes the text null.
        Gson gson = new Gson();
        String json = gson.toJson(list);
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(list)");
        return json;
    }
    @TypeConverter
    public final List<String> fromString(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The anonymous TypeToken subclass keeps the element type that erasure would drop, so Gson
        // builds a list of strings.
        Type listType = (new TypeToken<List<? extends String>>() {
        }).getType();

        return (List)(new Gson()).fromJson(value, listType);
    }

}
