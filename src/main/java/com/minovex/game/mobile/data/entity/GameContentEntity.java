/*
 * Room row in gameContent that holds one content string per game id, together with a picture id.
 */
package com.minovex.game.mobile.data.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "gameContent", primaryKeys = {"game_id"})
public final class GameContentEntity {
    // game_id and pic_id start as empty strings and their setters reject null, while content may
    // stay null.
    @NonNull
    @ColumnInfo(name = "game_id")
    private String id = "";
    @ColumnInfo(name = "pic_id")
    private String picId = "";
    @ColumnInfo(name = "content")
    private String content;

    public final String getId() {
        return this.id;
    }

    public final String getPicId() {
        return this.picId;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setPicId(String picId) {
        Intrinsics.checkNotNullParameter(picId, "<set-?>");
        this.picId = picId;
    }

    public final void setContent(String content) {
        this.content = content;
    }
}
