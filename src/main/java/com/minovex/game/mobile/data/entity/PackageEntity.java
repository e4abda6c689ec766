/*
 * Package record stored in the package table and used as the base of BannerTarget and
 * PackageEntityGet. Besides plain fields, it offers a mask-driven constructor that fills in
 * defaults, a comparison of its descriptive fields, and a copy into PackageEntityGet stamped with
 * the current time. Categories pass through Converters as JSON text, while the paints list is not
 * stored.
 */
package com.minovex.game.mobile.data.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The converters let Room store the List<String> categories column. Subclasses annotated as
 * entities store the same inherited columns in their own tables.
 */
@Entity(tableName = "package", primaryKeys = {"id"})
@TypeConverters({Converters.class})
public class PackageEntity {
    private String thumbnail;
    @NonNull
    private String id;
    private String title;
    private String badge;
    // Ignored by Room, so it is neither written to nor filled from database rows.
    @Ignore
    private List<PaintsItem> paints;
    private String product_id;
    private String discount;
    private List<String> categories;
    private long discount_end_time;
    private double price;
    private int paint_count;

    public final long getLastEditTime() {
        return this.lastEditTime;
    }

    public final void setLastEditTime(long lastEditTime) {
        this.lastEditTime = lastEditTime;
    }

    private long lastEditTime;

    public final String getThumbnail() {
        return this.thumbnail;
    }

    // The thumbnail, id and title setters reject null; the other setters accept it.
    public final void setThumbnail(String thumbnail) {
        Intrinsics.checkNotNullParameter(thumbnail, "<set-?>");
        this.thumbnail = thumbnail;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final int getPaint_count() {
        return this.paint_count;
    }

    public final void setPaint_count(int paint_count) {
        this.paint_count = paint_count;
    }

    public final String getBadge() {
        return this.badge;
    }

    public final void setBadge(String badge) {
        this.badge = badge;
    }

    public final List<PaintsItem> getPaints() {
        return this.paints;
    }

    public final void setPaints(List<PaintsItem> paints) {
        this.paints = paints;
    }

    public final String getProduct_id() {
        return this.product_id;
    }

    public final void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public final String getDiscount() {
        return this.discount;
    }

    public final void setDiscount(String discount) {
        this.discount = discount;
    }

    public final List<String> getCategories() {
        return this.categories;
    }

    public final void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public final long getDiscount_end_time() {
        return this.discount_end_time;
    }

    public final void setDiscount_end_time(long discount_end_time) {
        this.discount_end_time = discount_end_time;
    }

    public final double getPrice() {
        return this.price;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    // Throws when thumbnail, id or title is null. The paints and categories lists are kept as the
    // given references.
    public PackageEntity(String badge, String thumbnail, int paint_count, List<PaintsItem> paints, String product_id, String discount, String id, List<String> categories, String title, long discount_end_time, long lastEditTime, double price) {
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.thumbnail = thumbnail;
        this.id = id;
        this.title = title;
        this.badge = badge;
        this.paints = paints;
        this.product_id = product_id;
        this.discount = discount;
        this.categories = categories;
        this.discount_end_time = discount_end_time;
        this.price = price;
        this.paint_count = paint_count;
        this.lastEditTime = lastEditTime;
    }

    // each set bit of mask replaces the matching argument with its default value
    public PackageEntity(String badge, String thumbnail, int paint_count,
                         List paints, String product_id, String discount, String id,
                         List categories, String title, long discount_end_time, long lastEditTime,
                         double price, int mask, DefaultConstructorMarker marker) {
        // Bit values run from 1 for badge up to 2048 for price, in parameter order. With mask 2048
        // only price becomes 0.0; with mask 4095 every argument is replaced, so strings become
        // empty, lists null and numbers zero.
        this((mask & 1) != 0 ? "" : badge,
                (mask & 2) != 0 ? "" : thumbnail,
                (mask & 4) != 0 ? 0 : paint_count,
                (mask & 8) != 0 ? null : paints,
                (mask & 16) != 0 ? "" : product_id,
                (mask & 32) != 0 ? "" : discount,
                (mask & 64) != 0 ? "" : id,
                (mask & 128) == 0 ? categories : null,
                (mask & 256) == 0 ? title : "",
                (mask & 512) != 0 ? 0L : discount_end_time,
                (mask & 1024) == 0 ? lastEditTime : 0L,
                (mask & 2048) != 0 ? 0.0D : price);
    }

    // Mask 4095 turns each null into its default before the three non-null checks run, so those
    // checks pass with empty strings.
    public PackageEntity() {
        this(null, null , 0 ,null, null, null, null, null, null, 0 ,0 ,0.0D,4095,null );
    }

    // Null-safe equality over badge, thumbnail, paint_count, product_id, discount, id, title,
    // categories and discount_end_time. Paints, price and lastEditTime are not compared, so two
    // packages that differ only in those compare equal.
    public final boolean compareBasicInfo(PackageEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");

        return Intrinsics.areEqual(this.badge, entity.badge) &&
                Intrinsics.areEqual(this.thumbnail, entity.thumbnail) &&
                this.paint_count == entity.paint_count &&
                Intrinsics.areEqual(this.product_id, entity.product_id) &&
                Intrinsics.areEqual(this.discount, entity.discount) &&
                Intrinsics.areEqual(this.id, entity.id) &&
                Intrinsics.areEqual(this.title, entity.title) &&
                Intrinsics.areEqual(this.categories, entity.categories) &&
                this.discount_end_time == entity.discount_end_time;
    }

    // Copies the fields into a new PackageEntityGet, with lastEditTime set to the current time in
    // milliseconds and price forced to 0.0 by mask 2048. The new object shares the paints and
    // categories lists with this one.
    public final PackageEntityGet transferToPackageGet() {
        PackageEntityGet packageEntityGet = new PackageEntityGet(this.badge, this.thumbnail, this.paint_count,  this.paints, this.product_id, this.discount, this.id, this.categories, this.title, this.discount_end_time, System.currentTimeMillis(), 0 , 2048, null);
        return packageEntityGet;
    }
}
