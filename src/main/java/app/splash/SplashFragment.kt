/*
 * Runs the launch screen. It plays a Lottie animation from assets; when the animation starts, a
 * click-blocking cover is shown and the initial levels are seeded. When the animation ends,
 * MainFragment is shown beneath the splash, and the splash views fade out before AnimEndAction
 * runs.
 */
package app.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.PathInterpolator
import com.minovex.game.mobile.func.MainActivity
import com.oakever.pad.jigsaw.R
import analytics.EventUtil
import app.base.BaseFragment
import app.level.repository.JPDatabaseRepository
import app.main.MainFragment
import app.task.ActionRunnable
import app.task.AnimEndAction
import kotlinx.android.synthetic.main.activity_main.main_cover
import kotlinx.android.synthetic.main.activity_splash.root_layout
import kotlinx.android.synthetic.main.activity_splash.splash_bg
import kotlinx.android.synthetic.main.activity_splash.splash_lottie
import kotlinx.coroutines.runBlocking

class SplashFragment : BaseFragment() {

    /**
     * The MainFragment shown when the splash animation ends; it stays null until then.
     */
    private var splashModel: MainFragment? = null
    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initViews(savedInstanceState: Bundle?) {
        with(splash_lottie) {
            setAnimation("animi/splash/lottie_splash.json")
            this.imageAssetsFolder = "animi/splash/images"
            playAnimation()
        }
        // Paints the window background in the standard colour, so that colour shows wherever the
        // fragment views don't cover the window.
        requireActivity().window.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.bg_standard)))

        // Queues ActionRunnable on the UI thread, so it runs after this setup has returned.
        root_layout.post(ActionRunnable(this))

        splash_lottie.addAnimatorListener(object :
            AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                EventUtil.reportContentClick("splash_scr", "app_start", null)
                // runBlocking holds the calling thread until the initial levels are stored, so
                // they exist before MainFragment is created at animation end.
                runBlocking { JPDatabaseRepository.initInitialInnerLevels() }
                (requireActivity() as MainActivity).run {
                    // 遮罩拦截点击
                    main_cover.setOnClickListener { }
                    main_cover.visibility = View.VISIBLE
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // MainFragment is shown right away under the still opaque splash views, which only
                // begin fading one second later.
                splashModel = MainFragment()
                (requireActivity() as MainActivity).showFragment(splashModel!!)
                //消失动画
                splash_lottie.animate().alpha(0f).apply {
                    duration = 400L
                    startDelay = 1_000L
                    interpolator = PathInterpolator(0.5f, 0f, 0.4f, 1.0f)
                }.start()
                // Both fades wait 1,000 ms. The background's 500 ms fade outlasts the animation's
                // 400 ms fade, ending at 1,500 ms against 1,400 ms, so AnimEndAction runs only
                // once both views are fully transparent.
                splash_bg.animate().alpha(0f).apply {
                    duration = 500L
                    startDelay = 1_000L
                    interpolator = PathInterpolator(0.5f, 0f, 0.4f, 1.0f)
                }.withEndAction(AnimEndAction(this@SplashFragment)).start()
            }

        })
    }

    /** A view of this screen by id; null before its views exist. */
    fun findCachedView(viewId: Int): View? = view?.findViewById(viewId)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
