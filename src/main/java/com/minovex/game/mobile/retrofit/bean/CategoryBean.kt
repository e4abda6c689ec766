/*
 * Pairs a category id with its title, both defaulting to empty strings.
 */
package com.minovex.game.mobile.retrofit.bean

data class CategoryBean(
    val id: String = "",
    val title: String = "",
)
