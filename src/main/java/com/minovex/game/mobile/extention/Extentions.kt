package com.minovex.game.mobile.extention

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** How a view reacts to a press (see app.ui2.setClickEffect). */
enum class AnimEffect { EFFECT_NONE, EFFECT_ALPHA, EFFECT_SCALE }

/** What an image shows, which picks its placeholder (see app.ui2.loadImage). */
enum class ViewType { TYPE_PICTURE, TYPE_PACKAGE, TYPE_BANNER }

/** Runs [callback] once, when this lifecycle is destroyed. */
fun Lifecycle.addDestroyCallback(callback: () -> Unit) {
    addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            removeObserver(this)
            callback()
        }
    })
}
