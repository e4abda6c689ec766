/*
 * Wraps its children in a frame that draws a preset drop shadow, and optionally a rounded
 * background, behind them. The constructor reads a drawable, a shadow type and a radius from XML
 * attributes and passes them to setShadowType, which builds a MyShadowView and, when a drawable is
 * given, a RoundImageView. onMeasure and onLayout then size the shadow view larger than the layout
 * by shadowMargin on each side and fit the background view to the layout's own bounds. Clipping is
 * turned off here and in the parent so the shadow can draw outside this view. The animDelegate
 * methods copy one animator onto every visible child so all layers move together.
 */
package com.minovex.game.mobile.widget.shadow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.minovex.game.mobile.widget.RoundImageView
import com.oakever.pad.jigsaw.R
import app.ui2.getDimension2
import resutil.ResourceUtils
import callback.AnimEndCallback

open class ShadowFrameLayout : FrameLayout {
    /**
     * Created only when the type is above 0, so any access while the type is 0 or below throws.
     */
    private lateinit var shadowView: MyShadowView
    /**
     * Initialized only when a drawable is supplied, which is why every access is guarded by a
     * drawable null check.
     */
    private lateinit var bgView: RoundImageView
    /**
     * Extra pixels the shadow view reaches beyond each edge; it stays 0 unless the type matches a
     * preset from 1 to 12.
     */
    private var shadowMargin = 0f
    /**
     * Set only in the constructor; onMeasure, onLayout and onAttachedToWindow read this field
     * rather than the argument later passed to setShadowType.
     */
    private var type = 0
    private var drawable: Drawable? = null

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        // Attribute index 0 holds the background drawable, 1 the shadow type and 2 the corner
        // radius. The radius defaults to -1, and setShadowType ignores any value that is not
        // positive.
        val array = context.obtainStyledAttributes(set, com.minovex.game.mobile.R.styleable.ShadowFrameLayout)
        type = array.getInt(1, 0)
        drawable = array.getDrawable(0)

        setShadowType(type, drawable, array.getDimension(2, -1f))
        array.recycle()
    }

    constructor(context: Context) : this(context, null)
    /**
     * defStyleAttr is dropped and the two-argument constructor runs instead.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : this(context, attrs)


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (type > 0) {
            // The shadow view reaches shadowMargin past every edge of this layout
            shadowView.layout(-shadowMargin.toInt(), -shadowMargin.toInt(), width + shadowMargin.toInt(), height + shadowMargin.toInt());
            // bgView exists only when a drawable was given, so this check prevents touching an
            // uninitialized lateinit.
            if (drawable != null) {
                bgView.layout(0, 0, width, height);
            }
        }
    }


    /**
     * Takes a color resource ID, not a color value. A missing resource or an uninitialized bgView
     * throws, and the exception is caught, printed and sent to Crashlytics rather than rethrown.
     */
    fun setBgColor(color: Int) {
        try {
            val colorDrawable = ColorDrawable()
            colorDrawable.color = resources.getColor(color)
            bgView.background = colorDrawable
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Creates the shadow view for the given preset type and, when a drawable is given,
     * a rounded background view on top of it.
     */
    fun setShadowType(shadowType: Int, drawable: Drawable?, radius: Float) {
        // A type of 0 or below does nothing at all, so no shadow or background view is created.
        if (shadowType > 0) {
            shadowView = MyShadowView(context)
            if (shadowType > 0) {
                // Each preset chooses shadowMargin and passes it as the shadow radius along with
                // the offsets, blur and other settings. A type above 12 matches no branch, leaving
                // shadowMargin at 0 and the shadow view unconfigured, but the view is still added.
                when (shadowType) {
                    1 -> {
                        shadowMargin = ResourceUtils.readDimension(this, R.dimen.size_8)
                        shadowView.setArgs(radius = shadowMargin, spread = 0f, offsetX = context.getDimension2(R.dimen.size_1),
                            offsetY = context.getDimension2(R.dimen.size_3),
                            blur = context.getDimension2(R.dimen.size_24), direction = 16)
                    }
                    2 -> {
                        shadowMargin = ResourceUtils.readDimension(this, R.dimen.size_12)
                        shadowView.setArgs(radius = shadowMargin, spread = 0f, offsetX = ResourceUtils.readDimension(this, R.dimen.size_2),
                            offsetY = ResourceUtils.readDimension(this, R.dimen.size_6),
                            blur = ResourceUtils.readDimension(this, R.dimen.size_16), direction = 24)
                    }
                    3 -> {
                        shadowMargin = ResourceUtils.readDimension(this, R.dimen.size_16)
                        shadowView.setArgs(radius = shadowMargin, spread = 0f, offsetX = ResourceUtils.readDimension(this, R.dimen.size_3),
                            offsetY = ResourceUtils.readDimension(this, R.dimen.size_9),
                            blur = ResourceUtils.readDimension(this, R.dimen.size_24), direction = 32)
                    }
                    4 -> {
                        shadowMargin = ResourceUtils.readDimension(this, R.dimen.size_32)
                        shadowView.setArgs(radius = shadowMargin, spread = 0f, offsetX = ResourceUtils.readDimension(this, R.dimen.size_4),
                            offsetY = ResourceUtils.readDimension(this, R.dimen.size_12),
                            blur = ResourceUtils.readDimension(this, R.dimen.size_24), direction = 32)
                    }
                    5 -> {
                        shadowMargin = ResourceUtils.readDimension(this, R.dimen.size_18)
                        shadowView.setArgs(radius = shadowMargin, spread = 0f, offsetX = 0f,
                            offsetY = ResourceUtils.readDimension(this, R.dimen.size_16),
                            blur = ResourceUtils.readDimension(this, R.dimen.size_16), direction = 12)
                    }
                    6 -> {
                        shadowMargin = ResourceUtils.readDimension(this, R.dimen.size_16)
                        shadowView.setArgs(radius = shadowMargin, spread = 0f, offsetX = context.getDimension2(R.dimen.size_2),
                            offsetY = ResourceUtils.readDimension(this, R.dimen.size_6),
                            blur = ResourceUtils.readDimension(this, R.dimen.size_8), color = Color.parseColor("#52270D60"))
                    }
                    7 -> {
                        shadowMargin = ResourceUtils.readDimension(this, R.dimen.size_16)
                        shadowView.setArgs(radius = shadowMargin, spread = 0f, offsetX = context.getDimension2(R.dimen.size_2),
                            offsetY = ResourceUtils.readDimension(this, R.dimen.size_8),
                            blur = ResourceUtils.readDimension(this, R.dimen.size_4), color = Color.parseColor("#5261469C"))
                    }
                    8 -> {
                        shadowMargin = ResourceUtils.readDimension(this, R.dimen.size_8)
                        shadowView.setArgs(radius = shadowMargin, spread = 0f, offsetX = context.getDimension2(R.dimen.size_1),
                            offsetY = ResourceUtils.readDimension(this, R.dimen.size_4),
                            blur = ResourceUtils.readDimension(this, R.dimen.size_2), direction = 16)
                    }
                    9 -> {
                        shadowMargin = ResourceUtils.readDimension(this, R.dimen.size_8)
                        shadowView.setArgs(radius = shadowMargin, spread = 0f, offsetX = context.getDimension2(R.dimen.size_1),
                            offsetY = ResourceUtils.readDimension(this, R.dimen.size_4),
                            blur = ResourceUtils.readDimension(this, R.dimen.size_2), direction = 32)
                    }
                    10 -> {
                        shadowMargin = ResourceUtils.readDimension(this, R.dimen.size_16)
                        shadowView.setArgs(radius = shadowMargin, spread = 0f, offsetX = context.getDimension2(R.dimen.size_2),
                            offsetY = ResourceUtils.readDimension(this, R.dimen.size_8),
                            blur = ResourceUtils.readDimension(this, R.dimen.size_2), direction = 48)
                    }
                    11 -> {
                        shadowMargin = ResourceUtils.readDimension(this, R.dimen.size_8)
                        shadowView.setArgs(radius = shadowMargin, spread = 0f, offsetX = context.getDimension2(R.dimen.size_1),
                            offsetY = ResourceUtils.readDimension(this, R.dimen.size_4),
                            blur = ResourceUtils.readDimension(this, R.dimen.size_12),
                            direction = 32, isInnerShadow = true)
                    }
                    12 -> {
                        shadowMargin = ResourceUtils.readDimension(this, R.dimen.size_8)
                        shadowView.setArgs(radius = shadowMargin, spread = 0f, offsetX = context.getDimension2(R.dimen.size_1),
                            offsetY = context.getDimension2(R.dimen.size_3),
                            blur = context.getDimension2(R.dimen.size_4), direction = 16)
                    }
                }
                // An explicit positive radius from XML replaces the preset radius after setArgs
                // has run.
                if (radius > 0) shadowView.setRadius(radius)
            }

            // The 1×1 layout params are never used for the final size, because onMeasure and
            // onLayout size this view themselves. Since this runs in the constructor, before
            // inflated children are added, the shadow and background views come first and are
            // drawn beneath those children.
            addView(shadowView, 1, 1)
            if (drawable != null) {
                bgView = RoundImageView(context)
                bgView.background = drawable
                if (shadowType == 11) {
                    // roundRadius is read only after setArgs and setRadius, so the background
                    // corners follow the final shadow radius. Type 11 is the inner-shadow preset
                    // and rounds only the top-right and bottom-left corners.
                    bgView.setTopRightAndBottomLeftRadius(shadowView.roundRadius)
                } else {
                    bgView.setAllRadius(shadowView.roundRadius)
                }

                addView(bgView)
            }
            // Lets children, mainly the shadow view with its negative bounds, draw outside this
            // layout's own rectangle.
            clipChildren = false
        }
    }

    fun animDelegate(baseAnimator: ObjectAnimator) {
        // The children include the shadow and background views, so those layers animate together
        // with the content.
        for (v in children) {
            if (v.visibility == VISIBLE) {
                // Each visible child gets its own clone, because one ObjectAnimator can have only
                // one target.
                val animator = baseAnimator.clone()
                animator.target = v
                animator.start()
            }
        }
    }

    fun animDelegate(baseAnimator: ObjectAnimator, callback: AnimEndCallback) {
        var isFirst = true
        for (v in children) {
            if (v.visibility == VISIBLE) {
                val animator = baseAnimator.clone()
                animator.target = v
                // The end listener is attached only to the first visible child's animator, so the
                // callback fires once and always receives true. If no child is visible, the
                // callback is never called.
                if (isFirst) {
                    isFirst = false
                    animator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            callback.onAnimEnd(true)
                        }
                    })
                }
                animator.start()
            }
        }
    }

    /**
     * Throws if the type was 0 or below, because shadowView is then never initialized.
     */
    fun getShadowView(): View {
        return shadowView
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clipping must also be turned off in the parent, otherwise the shadow that extends past
        // this layout's bounds would be cut off.
        if (type > 0) {
            (parent as ViewGroup).clipChildren = false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super measures the shadow view with its 1×1 params, and the steps below then replace
        // that result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (type > 0) {
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            // The spec size is used rather than the measured width. With a size of 100 and
            // shadowMargin 8, the shadow view becomes exactly 116 pixels wide, which matches
            // onLayout's span from -8 to 108.
            val widthSpec = MeasureSpec.makeMeasureSpec((widthSize + shadowMargin * 2).toInt(), MeasureSpec.EXACTLY)
            val heightSpec = MeasureSpec.makeMeasureSpec((heightSize + shadowMargin * 2).toInt(), MeasureSpec.EXACTLY)
            shadowView.measure(widthSpec, heightSpec)
            // The background view is measured with this layout's own specs, so it matches the
            // content area with no shadow margin added.
            if (drawable != null) bgView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
