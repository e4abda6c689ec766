/*
 * MainFragment posts this Runnable to its pager from initViews. Kind 0 moves the pager to
 * MainFragment.DEFAULT_INDEX. Kind 1 is posted only inside a privacy-policy area while no
 * agreement is stored, and shows the welcome dialog.
 */
package app.main

import androidx.appcompat.app.AppCompatActivity
import app.dialog.AgreePrivacyAction
import app.dialog.CommonDialog
import app.dialog.PrivacyLinkAction
import com.minovex.game.mobile.R.id
import com.minovex.game.mobile.widget.CustomViewPager
import com.minovex.game.mobile.widget.GdprUtil
import com.oakever.pad.jigsaw.R

// kind 0 selects the default page, any other kind shows the GDPR welcome dialog
class ViewPagerTask(private val fragment: MainFragment, private val kind: Int) : Runnable {

    override fun run() {
        when(kind){
            0->{
                (fragment.findCachedView(id.view_pager) as CustomViewPager).setCurrentItem(MainFragment.DEFAULT_INDEX)
            }
            else->{
                // requireActivity throws if the fragment is detached by the time this runs, and
                // the cast requires the host to be an AppCompatActivity.
                val activity = fragment.requireActivity() as AppCompatActivity
                CommonDialog(activity,
                        activity.getString(R.string.welcome),
                        GdprUtil.INSTANCE.buildContent(activity),
                        null,
                        activity.getString(R.string.i_understand),
                        null,
                        AgreePrivacyAction,
                        null,
                        null,
                        PrivacyLinkAction,
                        false
                ).show()
            }
        }
    }
}
