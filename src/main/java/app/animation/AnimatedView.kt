package app.animation

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A view driven by an animator: AnimationUpdateListener sets progress on each frame and redraws it.
 */
open class AnimatedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    var progress = 0f
}
