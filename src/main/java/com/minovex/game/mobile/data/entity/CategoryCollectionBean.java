/*
 * Room row in category_map that links a category id to a collection id, with a db_index and a page
 * number stored beside the pair.
 */
package com.minovex.game.mobile.data.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The composite key lets a collection appear in many categories, but only once within each
 * category.
 */
@Entity(tableName = "category_map", primaryKeys = {"category_id", "collection_id"})
public final class CategoryCollectionBean {
    @ColumnInfo(name = "db_index")
    private int db_index;
    @NonNull
    @ColumnInfo(name = "category_id")
    private String category_id;
    @NonNull
    @ColumnInfo(name = "collection_id")
    private String collection_id;
    @ColumnInfo(name = "page")
    private int page;

    // Both ids must be non-null, as checked here and in their setters; db_index and page accept
    // any int.
    public CategoryCollectionBean(String category_id, String collection_id, int db_index, int page) {
        Intrinsics.checkNotNullParameter(category_id, "category_id");
        Intrinsics.checkNotNullParameter(collection_id, "collection_id");
        this.db_index = db_index;
        this.category_id = category_id;
        this.collection_id = collection_id;
        this.page = page;
    }

    public final int getDb_index() {
        return this.db_index;
    }

    public final String getCategory_id() {
        return this.category_id;
    }

    public final String getCollection_id() {
        return this.collection_id;
    }

    public final int getPage() {
        return this.page;
    }

    public final void setDb_index(int db_index) {
        this.db_index = db_index;
    }

    public final void setCategory_id(String category_id) {
        Intrinsics.checkNotNullParameter(category_id, "<set-?>");
        this.category_id = category_id;
    }

    public final void setCollection_id(String collection_id) {
        Intrinsics.checkNotNullParameter(collection_id, "<set-?>");
        this.collection_id = collection_id;
    }

    public final void setPage(int page) {
        this.page = page;
    }
}
