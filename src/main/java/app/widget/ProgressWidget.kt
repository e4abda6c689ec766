package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A view showing what is left of a countdown: AnimationUpdateListener sets remainingFraction on
 * each frame and redraws it.
 */
open class ProgressWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    var remainingFraction = 1f
}
