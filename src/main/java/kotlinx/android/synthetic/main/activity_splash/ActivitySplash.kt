// The view properties the removed Kotlin Android Extensions plugin made for layout activity_splash: each
// finds the view of that id.
package kotlinx.android.synthetic.main.activity_splash

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.minovex.game.mobile.R

val Fragment.root_layout: ConstraintLayout get() = requireView().findViewById(R.id.root_layout)
val Fragment.splash_bg: View get() = requireView().findViewById(R.id.splash_bg)
val Fragment.splash_lottie: LottieAnimationView get() = requireView().findViewById(R.id.splash_lottie)
