/*
 * Room table keyed on id plus type, so each pair appears once.
 */
package com.minovex.game.mobile.data.entity

import androidx.room.Entity

@Entity(
    tableName = "unique_anaylize",
    primaryKeys = ["id", "type"]
)
data class UniqueShowEntity(
    var id: String,
    var type: Int
) {
    /**
     * Codes stored in type.
     */
    companion object {
        val TYPE_COLLECTION_SHOW = 1
        val TYPE_COLLECTION_CLICK = 2
    }
}
