/*
 * Defines the Room table stage, one row per id, holding a stage's game, completion flags, progress
 * and last save time.
 */
package com.minovex.game.mobile.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
        tableName = "stage",
        primaryKeys = ["id"]
)
/**
 * Unlike PictureEntity, lastSaveTime here is non-null and defaults to 0.
 */
data class StageEntity(
        @ColumnInfo(name = "id")
        var id: String = "",

        @ColumnInfo(name = "game_id")
        var gameId: String? = null,

        @ColumnInfo(name = "is_completed")
        var isCompleted: Boolean? = false,

        @ColumnInfo(name = "is_ever_completed")
        var isEverCompleted: Boolean? = false,

        @ColumnInfo(name = "progress")
        var progress: Double? = null,

        @ColumnInfo(name = "lastSaveTime")
        var lastSaveTime: Long = 0
)
