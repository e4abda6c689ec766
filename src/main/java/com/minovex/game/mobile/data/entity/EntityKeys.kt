@file:JvmName("EntityKeys")

package com.minovex.game.mobile.data.entity

// The top-level names that Kotlin callers import; the values are those of PaintsItemKt and
// PackageEntityKt, which Java reads through their getters.
val library_Key: String = PaintsItemKt.getLibrary_Key()
@JvmField val Library_Key: String = PaintsItemKt.getLibrary_Key()
val banner_Part: String = PaintsItemKt.getBanner_Part()
val paint_Type: String = PaintsItemKt.getPaint_Type()
val TYPE_FREE: String = PackageEntityKt.getTYPE_FREE()
val TYPE_NEW: String = PackageEntityKt.getTYPE_NEW()
val TYPE_POPULAR: String = PackageEntityKt.getTYPE_POPULAR()
val TYPE_SALES: String = PackageEntityKt.getTYPE_SALES()
