/*
 * Holds a picture's saved progress and display fields, with Room column names, and converts itself
 * into a PaintsItem carrying only the display data.
 */
package com.minovex.game.mobile.data.entity

import androidx.room.ColumnInfo

data class PictureEntity(
    var id: String = "",

    @ColumnInfo(name = "game_id")
    var gameId: String? = null,

    @ColumnInfo(name = "is_completed")
    var isCompleted: Boolean? = false,

    @ColumnInfo(name = "is_ever_completed")
    var isEverCompleted: Boolean? = false,

    @ColumnInfo(name = "progress")
    var progress: Double? = null,

    var badge: String? = null,

    @ColumnInfo(name = "lastSaveTime")
    var lastSaveTime: Long? = 0,

    @ColumnInfo(name = "resource")
    var resource: String? = null,

    @ColumnInfo(name = "thumbnail")
    var thumbnail: String? = null,

    @ColumnInfo(name = "package_id")
    var packageId: String? = null,

    var date: String? = null,

    @ColumnInfo(name = "index")
    var index: Int? = 0,

    var type: String? = "",

    var position: Int? = 0,

    var schedule_type: String? = ""
) {
    /**
     * Null thumbnail and resource become empty strings and a null index becomes 0, while date,
     * packageId, badge and schedule_type pass through unchanged; completion flags, progress, type,
     * position and save time are dropped.
     */
    fun transferToPaintItem(): PaintsItem {
        return PaintsItem(
            id, date, thumbnail ?: "", resource ?: "",
            packageId,
            index ?: 0,
            badge,
            schedule_type
        )
    }
}
