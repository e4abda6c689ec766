/*
 * Wraps an item with its list position; equality and hashing use only the item, so the position is
 * ignored.
 */
package com.minovex.game.mobile.utils.anaylize

import androidx.annotation.Keep

@Keep
data class InExposureData<T>(val data: T, val position: Int) {

  override fun equals(other: Any?): Boolean {
    return other is InExposureData<*> && data == other.data
  }

  override fun hashCode(): Int {
    return data?.hashCode() ?: 0
  }
}
