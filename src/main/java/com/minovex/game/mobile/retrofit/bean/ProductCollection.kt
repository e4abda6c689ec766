/*
 * Wraps a required, non-null list of product strings with no default.
 */
package com.minovex.game.mobile.retrofit.bean

data class ProductCollection(
    val products: List<String>,
)
