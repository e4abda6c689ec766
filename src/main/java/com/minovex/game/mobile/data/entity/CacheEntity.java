/*
 * Room row in the cache table that stores one content string per type key. The four TYPE_ strings
 * are the known keys, readable directly or through the Companion getters.
 */
package com.minovex.game.mobile.data.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * type is the primary key, so the table holds at most one row for each type value.
 */
@Entity(tableName = "cache", primaryKeys = {"type"})
public final class CacheEntity {

    public final static CacheEntity.Companion Companion = new CacheEntity.Companion((DefaultConstructorMarker) null);
    @NonNull
    @ColumnInfo(name = "type")
    private String type;
    @ColumnInfo(name = "content")
    private String content;

    public final String getContent() {
        return this.content;
    }

    public final String getType() {
        return this.type;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    // type must be non-null here and in its setter, and both throw on null; content may be null.
    public CacheEntity(String type, String content) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.content = content;
    }

    // Holds getters for the type constants. It is built once, through the marker constructor, for
    // the static Companion field.
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTYPE_BANNER() {
            return CacheEntity.TYPE_BANNER;
        }

        public final String getTYPE_CATEGORY_DETAIL() {
            return CacheEntity.TYPE_CATEGORY_DETAIL;
        }

        public final String getTYPE_CATEGORY_LIST() {
            return CacheEntity.TYPE_CATEGORY_LIST;
        }

        public final String getTYPE_DAILY_MONTH() {
            return CacheEntity.TYPE_DAILY_MONTH;
        }
    }

    public static final String TYPE_DAILY_MONTH = "DAILY_MONTH";

    public static final String TYPE_BANNER = "TYPE_BANNER";
    public static final String TYPE_CATEGORY_LIST = "TYPE_CATEGORY_LIST";
    public static final String TYPE_CATEGORY_DETAIL = "TYPE_CATEGORY_DETAIL";
}
