/*
 * Restyles the custom tab views of MainFragment's tab bar and reports page switches. On selection
 * the tab gets its _s icon, extraBoldFont and text_01, and just one of the left, middle or right
 * highlight frames is made visible; onTabUnselected restores the _n icon, regularFont and text_03.
 * When the selected position differs from frag.selectedTab, a content-click event is reported with
 * the new screen first and the previous screen second. selectedTab is then updated.
 */
package app.main

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import analytics.EventUtil
import app.mywork.MyWorkFragment
import app.sound.SoundPlayer
import com.google.android.material.tabs.TabLayout
import com.minovex.game.mobile.R.id
import com.minovex.game.mobile.font.NunitoTextView
import com.oakever.pad.jigsaw.R
import ui.fonts.Fonts

class TabSelectionListener(private val frag: MainFragment): TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        val tabContent = tab.customView?.findViewById<NunitoTextView>(R.id.tab_tv)
        val tabIcon = tab.customView?.findViewById<ImageView>(R.id.tab_iv)
        // Any position other than 0 or 1 takes the else branch, which covers the third of the
        // three tabs MainFragment builds.
        when (tab.position) {
            0 -> {
                tabIcon?.setImageResource(R.drawable.ic_tab_pics_s)
                (frag.findCachedView(id.left_chosen) as FrameLayout).visibility = View.VISIBLE
                (frag.findCachedView(id.middle_chosen) as FrameLayout).visibility = View.GONE
                (frag.findCachedView(id.right_chosen) as FrameLayout).visibility = View.GONE
            }
            1 -> {
                tabIcon?.setImageResource(R.drawable.ic_tab_packs_s)
                (frag.findCachedView(id.left_chosen) as FrameLayout).visibility = View.GONE
                (frag.findCachedView(id.middle_chosen) as FrameLayout).visibility = View.VISIBLE
                (frag.findCachedView(id.right_chosen) as FrameLayout).visibility = View.GONE
            }
            else -> {
                tabIcon?.setImageResource(R.drawable.ic_tab_puzzles_s)
                (frag.findCachedView(id.left_chosen) as FrameLayout).visibility = View.GONE
                (frag.findCachedView(id.middle_chosen) as FrameLayout).visibility = View.GONE
                (frag.findCachedView(id.right_chosen) as FrameLayout).visibility = View.VISIBLE
            }
        }
        tabContent?.typeface = Fonts.extraBoldFont
        tabContent?.setTextColor(frag.resources.getColor(R.color.text_01))

        // selectedTab still holds the previous page at this point. It is updated only after
        // reporting, so the event can name both screens.
        if (tab.position != frag.selectedTab) {

            // Example: moving from tab 2 to tab 0 reports "library_scr" as the new screen and
            // MyWorkFragment's getCurrentScreenName as the previous screen.
            if (tab.position == 0) {
                if (frag.selectedTab == 1) {
                    EventUtil.reportContentClick("library_scr","discovery_scr",null)
                } else if (frag.selectedTab == 2) {
                    EventUtil.reportContentClick("library_scr",(frag.fragments[2] as MyWorkFragment).getCurrentScreenName(),null)
                }
            } else if (tab.position == 1) {
                if (frag.selectedTab == 0) {
                    EventUtil.reportContentClick("discovery_scr","library_scr",null)
                } else if (frag.selectedTab == 2) {
                    EventUtil.reportContentClick("discovery_scr",(frag.fragments[2] as MyWorkFragment).getCurrentScreenName(),null)
                }
            } else {
                // When tab 2 is the new screen its name comes from getScreenName, while leaving
                // tab 2 uses getCurrentScreenName.
                if (frag.selectedTab == 0) {
                    EventUtil.reportContentClick((frag.fragments[2] as MyWorkFragment).getScreenName(), "library_scr", null)
                } else if (frag.selectedTab == 1) {
                    EventUtil.reportContentClick((frag.fragments[2] as MyWorkFragment).getScreenName(),"discovery_scr",null)
                }
            }
            SoundPlayer.instance.playClick()
            frag.selectedTab = tab.position
        } else {
            // Same position as selectedTab: the click sound still plays, but nothing is reported
            // and selectedTab stays as it is.
            SoundPlayer.instance.playClick()
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tabContent = tab?.customView?.findViewById<NunitoTextView>(R.id.tab_tv)
        val tabIcon = tab?.customView?.findViewById<ImageView>(R.id.tab_iv)
        // A null tab gives a null position and falls into the else branch, where tabIcon is also
        // null, so nothing changes.
        when (tab?.position) {
            0 -> {
                tabIcon?.setImageResource(R.drawable.ic_tab_pics_n)
            }
            1 -> {
                tabIcon?.setImageResource(R.drawable.ic_tab_packs_n)
            }
            else -> {
                tabIcon?.setImageResource(R.drawable.ic_tab_puzzles_n)
            }
        }

        tabContent?.typeface = Fonts.regularFont
        tabContent?.setTextColor(frag.resources.getColor(R.color.text_03))
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
