/*
 * Forwards one animator's frames to one of two target kinds, chosen by the public constructor
 * used. An AnimatedView gets the animator's current value as its progress. A ProgressWidget gets
 * the part of the animation still remaining. Both then ask for a redraw on the next animation
 * frame.
 */
package app.animation

import android.animation.ValueAnimator
import androidx.core.view.ViewCompat
import app.widget.ProgressWidget

class AnimationUpdateListener private constructor(
    // 0: AnimatedView, 1: ProgressWidget
    private val kind: Int,
    private val target: Any
) : ValueAnimator.AnimatorUpdateListener {

    constructor(target: ProgressWidget) : this(1, target)

    constructor(target: AnimatedView) : this(0, target)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val view = target as AnimatedView
                // The cast throws ClassCastException if the animator produces anything other than
                // Float values.
                view.progress = animation.animatedValue as Float
                view.postInvalidateOnAnimation()
            }
            else -> {
                val widget = target as ProgressWidget
                // At an animated fraction of 0.25 the widget keeps 0.75, so the remaining part
                // shrinks to 0 as the animation ends.
                widget.remainingFraction = 1.0f - animation.animatedFraction
                ViewCompat.postInvalidateOnAnimation(widget)
            }
        }
    }
}
