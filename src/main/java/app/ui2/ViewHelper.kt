/*
 * Helper functions for Android views. Images load through Glide: either a given drawable or a URL
 * with a placeholder chosen by view type. A Glide bitmap is blurred into an ImageView with Blurry.
 * A full-screen Lottie loading view is added and removed under one global flag that showLoading
 * and removeLoading share. The file also formats countdown text, attaches press and click effects,
 * and triples a ViewPager2's touch slop by reflection.
 */
@file:JvmName("ViewHelper")

package app.ui2

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.minovex.game.mobile.extention.AnimEffect
import com.minovex.game.mobile.extention.ViewType
import com.minovex.game.mobile.extention.addDestroyCallback
import com.minovex.game.mobile.widget.FullLoadingView
import com.oakever.pad.jigsaw.R
import jp.wasabeef.blurry.Blurry

/**
 * Returns the raw float pixel size of the dimension resource.
 */
fun Context.getDimension2(@DimenRes id: Int) = resources.getDimension(id)

/**
 * Returns the dimension as whole pixels.
 */
fun Context.getDimensionPixelSize2(@DimenRes id: Int) = resources.getDimensionPixelSize(id)

/**
 * Gives the percentage, from 0.0 to 100.0, of the view's scaled area that is on screen. For
 * example, a 200x100 view at scale 1 with a visible rect of 200x50 gives 10000 / 20000 * 100 =
 * 50.0.
 */
fun View.getVisibleRatio(): Double {
    if (visibility != View.VISIBLE) return 0.0

    val rect = Rect()
    if (!getGlobalVisibleRect(rect)) return 0.0

    // The total area includes scaleX and scaleY, so a view scaled to zero returns 0.0 here rather
    // than dividing by zero.
    val areaTotal = width * height * scaleX * scaleY
    if (areaTotal == 0f) return 0.0

    val areaVisible = (rect.right - rect.left) * (rect.bottom - rect.top)
    val percentage = areaVisible * 1.0 / areaTotal * 100

    // The result is capped at 100 because the global rect can cover more than the scaled area, for
    // example when the scale is below 1.
    return if (percentage > 100) 100.0 else percentage
}

fun ImageView.loadImage(
    context: Any,
    url: String?,
    viewType: ViewType?,
    resourceId: Drawable? = null,
    width: Int = 0,
    height: Int = 0,
    autoAnimate: Boolean = true,
    enableTransform: Boolean = false,
    loadCallback: (Boolean) -> Unit = {}
) {
    // Nothing happens, and loadCallback is never called, when url is null or empty and no drawable
    // is given.
    if (url?.isNotEmpty() == true || resourceId != null) {
        // The context may be an activity, a fragment or a plain Context. Any other type yields
        // null, so no load happens.
        val requestManager = when (context) {
            is AppCompatActivity -> Glide.with(context)
            is Fragment -> Glide.with(context)
            is Context -> Glide.with(context)
            else -> null
        }
        requestManager?.apply {
            // initial with 300ms animation
            val animation =
                DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(autoAnimate).build()
            when {
                resourceId != null -> {
                    // A supplied drawable takes priority over url. The drawable is both the loaded
                    // image and its own placeholder.
                    val loader = load(resourceId)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .apply(RequestOptions().placeholder(resourceId))
                        .listener(FirstLoadListener(loadCallback))
                    if (autoAnimate) {
                        loader.transition(withCrossFade(animation)).into(this@loadImage)
                    } else {
                        loader.into(this@loadImage)
                    }
                }

                else -> {
                    // The placeholder depends on viewType. Null or any other type uses 0.
                    val drawableRes = when (viewType) {
                        ViewType.TYPE_PACKAGE -> {
                            R.drawable.img_placeholder_pack
                        }

                        ViewType.TYPE_PICTURE -> {
                            R.drawable.img_placeholder_picture
                        }

                        ViewType.TYPE_BANNER -> {
                            R.drawable.img_placeholder_banner
                        }

                        else -> {
                            0
                        }
                    }
                    val loader = let {
                        // A width of 0 skips override, so height is ignored unless width is
                        // non-zero.
                        if (width == 0) {
                            load(url)
                        } else {
                            load(url).override(width, height)
                        }
                    }
                        .placeholder(drawableRes)
                        .listener(ImageLoadListener(loadCallback))
                    if (autoAnimate) {
                        // centerCrop is applied only when both autoAnimate and enableTransform are
                        // true.
                        if (enableTransform) {
                            loader.transition(withCrossFade(animation))
                                .apply(RequestOptions().centerCrop())
                                .into(this@loadImage)
                        } else {
                            loader.transition(withCrossFade(animation)).into(this@loadImage)
                        }
                    } else {
                        loader.into(this@loadImage)
                    }
                }
            }
        }
    }
}

fun ImageView.loadFragmentImage(
    fragment: Fragment,
    url: String,
    columnCount: Int,
    rowCount: Int
) {
    // The bitmap is loaded at the size_360 by size_270 dimensions. columnCount and rowCount are
    // passed to Blurry as radius and sampling.
    Glide.with(fragment.requireActivity())
        .asBitmap()
        .load(url)
        .override(resources.getDimensionPixelSize(R.dimen.size_360), resources.getDimensionPixelSize(R.dimen.size_270))
        .into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                try {
                    // requireContext throws once the fragment is detached. The catch drops that
                    // exception and any exception from blurring, so no image is set.
                    val context = fragment.requireContext()
                    View(context).tag = "b"
                    Blurry.with(context).radius(columnCount).sampling(rowCount).from(bitmap)
                        .into(this@loadFragmentImage)
                } catch (e: Exception) {
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
}

/**
 * This is a single process-wide flag shared by every activity, so only one loading view is tracked
 * at a time. Java code reads it as isLoadingShowing.
 */
@get:JvmName("isLoadingShowing")
var loadingShown = false

/**
 * The loading view is inflated into the view with rootId, falling back to main_root. Whichever
 * view is found must be a ViewGroup, or the cast fails.
 */
@JvmOverloads
fun Activity.showLoading(@IdRes rootId: Int = R.id.popup_base_root) {
    // avoid display one more loading view
    if (!loadingShown) {
        loadingShown = true
        val mainRoot = findViewById<View>(R.id.main_root)
        val root = when (findViewById<View>(rootId)) {
            null -> mainRoot
            else -> findViewById<View>(rootId)
        }
        View.inflate(this, R.layout.view_loading, root as ViewGroup)
        val lottieAnimationView = findViewById<LottieAnimationView>(R.id.full_loading_lottie)
        // No lifecycle owner is passed, so the animation is stopped only by removeLoading.
        lottieAnimationView.playLoadingAnimation()
    }
}

/**
 * This uses the same rootId fallback as showLoading, so callers should pass the same rootId to
 * both.
 */
@JvmOverloads
fun Activity.removeLoading(@IdRes rootId: Int = R.id.popup_base_root) {
    if (loadingShown) {
        // The flag is cleared before the children are scanned, so a later showLoading call can add
        // a new view.
        loadingShown = false
        val mainRoot = findViewById<View>(R.id.main_root)
        val root = when (findViewById<View>(rootId)) {
            null -> mainRoot
            else -> findViewById<View>(rootId)
        }
        var index = 0
        val count = (root as ViewGroup).childCount
        // Each child that is a FullLoadingView has its Lottie animation cancelled and is removed
        // from the root.
        while (index <= count) {
            val view: View? = root.getChildAt(index)
            if (view is FullLoadingView) {
                val lottieAnimationView = findViewById<LottieAnimationView>(R.id.full_loading_lottie)
                lottieAnimationView.cancelAnimation()
                root.removeViewAt(index)
            }
            ++index
        }
    }
}

/**
 * LiveData.observe drops the observer when lifecycleOwner reaches DESTROYED.
 */
fun bindText(textView: TextView, data: LiveData<String>, lifecycleOwner: LifecycleOwner) {
    data.observe(lifecycleOwner, BindingObserver(textView))
}

fun formatTwoDigits(count: Long) = "%02d".format(count)

/**
 * Above one day the text shows a day count from string resources. Otherwise it shows hours,
 * minutes and seconds. For example, 3725 gives "01 : 02 : 05", and exactly 86400 gives "24 : 00 :
 * 00".
 */
fun setRemainingTime(textView: TextView, remain: Long) {
    if (remain > ONE_DAY_SEC) {
        // Integer division rounds down, so 172900 seconds shows 2 days.
        val days = remain / ONE_DAY_SEC
        if (days == 1L) {
            textView.text = textView.context.resources.getString(
                R.string.remain_one_day
            )
        } else {
            textView.text = textView.context.resources.getString(R.string.remain_some_days, days)
        }
    } else {
        val hours = remain / 3600
        val minutes = (remain % 3600) / 60
        val seconds = remain - hours * 3600 - minutes * 60
        textView.text =
            (formatTwoDigits(hours) + " : " + formatTwoDigits(minutes) + " : " + formatTwoDigits(seconds))
    }
}

/**
 * This re-enables the view and restores full alpha. A touch effect is reattached only when the
 * view's tag is "DISABLED", and EFFECT_NONE attaches nothing.
 */
@JvmOverloads
fun resetPressEffect(v: View, pressEffect: AnimEffect = AnimEffect.EFFECT_NONE) {
    v.alpha = 1f
    v.isEnabled = true

    if(v.tag == "DISABLED") {
        when (pressEffect) {
            AnimEffect.EFFECT_ALPHA -> {
                v.setOnTouchListener(TouchAlphaListener.instance)
            }
            AnimEffect.EFFECT_SCALE -> {
                v.setOnTouchListener(TouchScaleListener(v, 0.96f, 1f))
            }
            else -> {
            }
        }
    }
}

/**
 * The click listener is always replaced. The touch listener is set only for the alpha and scale
 * effects, so EFFECT_NONE leaves any existing touch listener in place.
 */
@JvmOverloads
fun View.setClickEffect(
    pressEffect: AnimEffect = AnimEffect.EFFECT_NONE,
    target: View = this,
    scale: Float = 0.96f,
    normalScale: Float = 1f,
    shouldPlaySound: () -> Boolean = { true },
    onClick: ((View) -> Unit)?
) {
    this.setOnClickListener(ConditionalClick(onClick, shouldPlaySound))
    when (pressEffect) {
        AnimEffect.EFFECT_ALPHA -> {
            this.setOnTouchListener(TouchAlphaListener.instance)
        }
        AnimEffect.EFFECT_SCALE -> {
            this.setOnTouchListener(TouchScaleListener(this, scale, normalScale))
        }
        else -> {
        }
    }
}

/**
 * The change reads private fields of ViewPager2 and RecyclerView, and a missing field name throws.
 * Each call multiplies the current value again, so two calls give nine times the original slop.
 */
fun ViewPager2.increaseTouchSlop() {
    // 获取RecyclerView的声明
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    // 设置为可访问
    recyclerViewField.isAccessible = true
    // 实例化RecyclerView
    val recyclerView = recyclerViewField[this] as RecyclerView

    // 获取滑动距离配置类的声明
    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    // 设置为可访问
    touchSlopField.isAccessible = true
    // 获取原滑动距离配置
    val touchSlop = touchSlopField[recyclerView] as Int
    // 设置原滑动距离的3倍
    touchSlopField[recyclerView] = touchSlop * 3
}

/**
 * This relies on FragmentStateAdapter tagging each fragment "f" plus its item id, which equals the
 * position only when item ids are left at their default.
 */
fun ViewPager2.findCurrentFragment(fragmentManager: FragmentManager): Fragment? {
    return fragmentManager.findFragmentByTag("f$currentItem")
}

/**
 * The view is made visible even when it is already animating, but the animation is not restarted.
 * darkTheme picks the white asset.
 */
internal fun LottieAnimationView.playLoadingAnimation(owner: LifecycleOwner? = null, darkTheme: Boolean = false) {
    visibility = View.VISIBLE
    if(isAnimating) {
        return
    }
    repeatCount = ValueAnimator.INFINITE
    if (darkTheme) {
        setAnimation("animi/loading/lottie_loading_white.json")
    } else {
        setAnimation("animi/loading/lottie_loading_black.json")
    }
    playAnimation()
    // stopLoadingAnimation is registered with addDestroyCallback only when an owner is given.
    owner?.lifecycle?.addDestroyCallback {
        stopLoadingAnimation()
    }
}

/**
 * Cancels the animation and hides the view, which is the reverse of playLoadingAnimation.
 */
internal fun LottieAnimationView.stopLoadingAnimation() {
    cancelAnimation()
    visibility = View.GONE
}

/**
 * 86400 seconds, used by setRemainingTime as the day boundary.
 */
const val ONE_DAY_SEC = 24 * 3600L
