/*
 * Room row that maps one calendar day, keyed by year, month and day together, to a picture id.
 */
package com.minovex.game.mobile.data.entity

import androidx.room.Entity

@Entity(tableName = "daily", primaryKeys = ["year", "month", "day"])
data class DailyEntity(
    val year: Int,
    val month: Int,
    val day: Int,
    val picId: String
)
