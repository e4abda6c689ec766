/*
 * Variant of PackageEntity stored in its own package_get table, with the same columns and keyed by
 * id. It is built by PackageEntity.transferToPackageGet or by Room, and it repeats the parent's
 * constructors, including the mask form.
 */
package com.minovex.game.mobile.data.entity;

import androidx.room.Entity;
import androidx.room.TypeConverters;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Room includes the inherited fields as columns, so any column change in PackageEntity alters this
 * table too.
 */
@Entity(tableName = "package_get", primaryKeys = {"id"})
@TypeConverters({Converters.class})
public final class PackageEntityGet extends PackageEntity {
    // The parent constructor already throws on a null thumbnail, id or title before the checks
    // here run.
    public PackageEntityGet(String badge, String thumbnail, int paint_count, List<PaintsItem> paints, String product_id, String discount,
                            String id, List<String> categories, String title, long discount_end_time, long lastEditTime,
                            double price) {
        super(badge, thumbnail, paint_count, paints, product_id, discount, id, categories, title, discount_end_time, lastEditTime, price);
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
    }

    // each set bit of mask replaces the matching argument with its default value
    public PackageEntityGet(String badge, String thumbnail, int paint_count,
                            List paints, String product_id, String discount, String id,
                            List categories, String title, long discount_end_time, long lastEditTime,
                            double price, int mask, DefaultConstructorMarker marker) {
        // Uses the same bit layout as the parent. With mask 2048, as used by transferToPackageGet,
        // only price is replaced, with 0.0.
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

    // Mask 4095 replaces every argument, leaving empty strings, null lists and zero numbers.
    public PackageEntityGet()  {
        this(null, null , 0 ,null, null, null, null, null, null, 0 ,0 ,0.0D,4095,null );
    }
}
