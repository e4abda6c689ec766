/*
 * MainFragment posts this to show or hide its bottom tab bar: kind 0 from onResume, through the
 * bar's own post, and kind 1 from onPause, 300 ms later on the main handler.
 */
package app.main

import app.ads2.AdUtils
import com.minovex.game.mobile.R.id
import com.minovex.game.mobile.widget.shadow.ShadowFrameLayout
import com.oakever.pad.jigsaw.R
import library.LibraryFragment

// kind 0 slides the bottom tab bar in, any other kind moves it down out of sight
class BottomTabTask (private val fragment: MainFragment, private val kind: Int) : Runnable{

    override fun run() {
        when(kind){
            0->{
                (fragment.findCachedView(id.bottom_tab) as ShadowFrameLayout)
                        .animate()
                        .translationY(0f)
                        .setDuration(300)
                        .setStartDelay(2500)
                        .setInterpolator(AdUtils.createStandardInterpolator())
                        .start()
                (fragment.fragments[0] as LibraryFragment).onResume()
            }
            else->{
                // This runs 300 ms after onPause, so the view may already be gone; the ?. skips a
                // null lookup and the catch swallows any other exception.
                try {
                    fragment.findCachedView(id.bottom_tab)?.translationY = fragment.resources.getDimension(R.dimen.size_56);
                } catch (e: Exception) {
                }
            }
        }
    }
}
