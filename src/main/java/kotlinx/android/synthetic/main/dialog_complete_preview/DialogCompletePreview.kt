// The view properties the removed Kotlin Android Extensions plugin made for layout dialog_complete_preview: each
// finds the view of that id.
package kotlinx.android.synthetic.main.dialog_complete_preview

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.minovex.game.mobile.R
import com.minovex.game.mobile.widget.CustomNestedScrollingParent

/**
 * Each getter calls requireView(), so a read before the fragment's view exists or after it is
 * destroyed throws IllegalStateException. Every read searches the view tree again; nothing is
 * cached.
 */
val Fragment.back_btn: View get() = requireView().findViewById(R.id.back_btn)
val Fragment.btn_part: FrameLayout get() = requireView().findViewById(R.id.btn_part)
/**
 * The declared type must match the layout's view with this id, or the read throws
 * ClassCastException.
 */
val Fragment.dialog_root: CustomNestedScrollingParent get() = requireView().findViewById(R.id.dialog_root)
val Fragment.download_btn: View get() = requireView().findViewById(R.id.download_btn)
val Fragment.image_origin: ImageView get() = requireView().findViewById(R.id.image_origin)
val Fragment.progress_view: LottieAnimationView get() = requireView().findViewById(R.id.progress_view)
/**
 * The activity_splash package declares a root_layout typed ConstraintLayout, so importing both
 * into one file clashes.
 */
val Fragment.root_layout: View get() = requireView().findViewById(R.id.root_layout)
val Fragment.share_btn: View get() = requireView().findViewById(R.id.share_btn)
