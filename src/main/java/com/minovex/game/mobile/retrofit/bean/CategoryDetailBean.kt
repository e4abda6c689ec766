/*
 * Carries a titled package list that may be null and a total that defaults to zero.
 */
package com.minovex.game.mobile.retrofit.bean

import com.minovex.game.mobile.data.entity.PackageEntity

data class CategoryDetailBean(
    val total: Int = 0,
    val collections: List<PackageEntity>?,
    val title: String = "",
)
