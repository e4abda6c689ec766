/*
 * Wraps library items under paints in a list that may be null.
 */
package com.minovex.game.mobile.retrofit.bean

import com.minovex.game.mobile.data.entity.LibraryItem

data class LibraryPicList(
    val paints: List<LibraryItem>?,
)
