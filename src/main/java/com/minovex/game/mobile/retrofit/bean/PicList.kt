/*
 * Wraps paint items under paints in a list that may be null.
 */
package com.minovex.game.mobile.retrofit.bean

import com.minovex.game.mobile.data.entity.PaintsItem

data class PicList(
    val paints: List<PaintsItem>?,
)
