/*
 * Holds one banner's strings, each defaulting to empty, plus a required target; only resource can
 * be reassigned.
 */
package com.minovex.game.mobile.retrofit.bean

import com.minovex.game.mobile.data.entity.BannerTarget

data class BannerBean(
    var resource: String = "",
    val subtitle: String = "",
    val id: String = "",
    val type: String = "",
    val title: String = "",
    val target: BannerTarget,
)
