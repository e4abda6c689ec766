/*
 * Runnable that acts on a popup fragment by mode: mode 0 has the hosting MainActivity remove it
 * with animation; any other mode calls sendScreenShow.
 */
package app.fragment

import com.minovex.game.mobile.func.MainActivity

class FragmentTask(private val owner: BasePopupFragment, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                (owner as BasePopupFragment).apply {
                    // Any exception is dropped, including the one requireActivity throws once the
                    // fragment is detached.
                    try {
                        (requireActivity() as MainActivity).removeFragment(
                            this@apply,
                            isAnimate = true
                        )
                    } catch (e: Exception) {
                    }
                }
            }

            else -> (owner as BasePopupFragment).sendScreenShow()
        }
    }
}
