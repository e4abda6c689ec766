/*
 * Room row in the paints_cache table, keyed by id. collection_id is stored in the package_id
 * column, and every field except id has a default.
 */
package com.minovex.game.mobile.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "paints_cache", primaryKeys = ["id"])
data class PaintsItem(
    val id: String,
    var date: String? = null,
    var thumbnail: String = "",
    var resource: String = "",
    @ColumnInfo(name = "package_id")
    var collection_id: String? = null,
    var index: Int = 0,
    var badge: String? = null,
    var schedule_type: String? = null
)
