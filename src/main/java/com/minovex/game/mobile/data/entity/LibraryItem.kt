/*
 * Holds one library entry and copies it into its two stored forms, PaintsItem and PictureEntity.
 */
package com.minovex.game.mobile.data.entity

data class LibraryItem(
    val id: String,
    var thumbnail: String,
    var resource: String,
    var type: String? = null,
    var schedule_type: String? = null,
    var badge: String? = null
) {
    /**
     * type is not copied. PaintsItem's defaults fill the rest, so date and collection_id start as
     * null and index starts as 0.
     */
    fun transferToPaintItem(): PaintsItem {
        return PaintsItem(
            id = id,
            thumbnail = thumbnail,
            resource = resource,
            badge = badge,
            schedule_type = schedule_type
        )
    }

    /**
     * As in the paint conversion, type is not carried over.
     */
    fun transferToPicEntity(): PictureEntity {
        return PictureEntity(
            id = id,
            thumbnail = thumbnail,
            resource = resource,
            badge = badge,
            schedule_type = schedule_type
        )
    }
}
