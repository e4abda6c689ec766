/*
 * Room row in the library table that places an id at a position within a type, along with a page
 * number.
 */
package com.minovex.game.mobile.data.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Position and type together form the key, so each position holds one id per type.
 */
@Entity(tableName = "library", primaryKeys = {"position", "type"})
public final class LibraryEntity {
    private int position;
    @NonNull
    private String type;
    private int page;
    private String id;

    // type and id must be non-null here and in their setters.
    public LibraryEntity(int position, String type, int page, String id) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(id, "id");
        this.position = position;
        this.type = type;
        this.page = page;
        this.id = id;
    }

    // Bit 2 replaces type with an empty string, and bit 4 sets page to 1; position and id always
    // pass through. With mask 4, page becomes 1 and the given type is kept.
    public LibraryEntity(int position, String type, int page, String id, int mask, DefaultConstructorMarker marker) {
        this(position, (mask & 2) != 0 ? "" : type, (mask & 4) != 0 ? 1 : page, id);
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getType() {
        return this.type;
    }

    public final int getPage() {
        return this.page;
    }

    public final String getId() {
        return this.id;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }
}
