/*
 * Every field but categories defaults to empty or zero; categories has no default and may be null.
 */
package com.minovex.game.mobile.retrofit.bean

data class Target(
    val badge: String = "",
    val thumbnail: String = "",
    val paintCount: Int = 0,
    val productId: String = "",
    val discount: String = "",
    val id: String = "",
    val categories: List<String>?,
    val title: String = "",
    val discountRemainTime: Int = 0,
)
