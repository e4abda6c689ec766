/*
 * Wraps a reassignable list of banners that may be null.
 */
package com.minovex.game.mobile.retrofit.bean

data class LibraryBannerList(
    var data: List<BannerBean>?,
)
