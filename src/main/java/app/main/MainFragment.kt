/*
 * Hosts three child pages in a pager that cannot be swiped, with a custom bottom tab bar to switch
 * between them, and owns the bar's show and hide motion. initViews reuses child fragments that
 * childFragmentManager already holds under pager tags, builds the tabs and attaches
 * TabSelectionListener. It also posts ViewPagerTask, which selects page 0 and, inside a
 * privacy-policy area with no stored agreement, opens the GDPR dialog. onResume and onPause post
 * BottomTabTask to slide the bar in or push it down. Views are found through findCachedView, whose
 * cache is emptied in onDestroyView so that a recreated view hierarchy is searched fresh.
 */
package app.main

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.discovery.DiscoveryFragment
import app.gameload.FragmentStack
import app.gameload.PrivacyPolicyChecker
import app.jigsaw.game.AnimatorHelper
import app.log.Logger2
import app.mywork.MyWorkFragment
import app.sound.SoundPlayer
import com.google.android.material.tabs.TabLayout
import com.minovex.game.mobile.JPApplication
import com.minovex.game.mobile.R.id
import com.minovex.game.mobile.font.NunitoTextView
import com.minovex.game.mobile.widget.CustomViewPager
import com.minovex.game.mobile.widget.shadow.ShadowFrameLayout
import com.oakever.pad.jigsaw.R
import com.tencent.mmkv.MMKV
import library.LibraryFragment
import ui.fonts.Fonts

class MainFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Index of the last selected page. TabSelectionListener compares it with the newly selected
     * tab to choose which switch to report, then overwrites it.
     */
    var selectedTab: Int = DEFAULT_INDEX
    /**
     * Maps view ids to views found in the current view. Only non-null results are stored, so a
     * failed lookup is tried again on the next call.
     */
    private var viewCache = mutableMapOf<Int, View?>()

    /**
     * Child pages in tab order. Other code casts index 0 to LibraryFragment, index 1 to
     * DiscoveryFragment and index 2 to MyWorkFragment, so this order must not change.
     */
    val fragments = arrayListOf<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    override fun initViews(bundle: Bundle?) {
        // Cleared first because initViews can run again for a new view; without this it would
        // append a second set of three pages.
        fragments.clear()
        // When the fragment is recreated, childFragmentManager may already hold each page under a
        // tag such as android:switcher:<pager id>:0. Taking that instance keeps this list pointing
        // at the fragments the manager already has, instead of new unattached copies.
        var childFragment = childFragmentManager.findFragmentByTag(makeFragmentTag(R.id.view_pager, 0))
        if (childFragment != null) {
            fragments.add(childFragment)
        } else {
            fragments.add(LibraryFragment())
        }
        childFragment = childFragmentManager.findFragmentByTag(makeFragmentTag(R.id.view_pager, 1))
        if (childFragment != null) {
            fragments.add(childFragment)
        } else {
            fragments.add(DiscoveryFragment())
        }
        childFragment = childFragmentManager.findFragmentByTag(makeFragmentTag(R.id.view_pager, 2))
        if (childFragment != null) {
            fragments.add(childFragment)
        } else {
            fragments.add(MyWorkFragment())
        }
        val fragmentAdapter = FragmentTabAdapter(childFragmentManager, fragments)

        (findCachedView(R.id.view_pager) as CustomViewPager).apply {
            adapter = fragmentAdapter
            // Keeps all three pages alive off screen, so switching tabs does not destroy them.
            offscreenPageLimit = fragments.size
            // Swiping is off, so pages change only through the tab bar.
            setPagingEnabled(false)
            post(ViewPagerTask(this@MainFragment, 0))
        }

        (findCachedView(R.id.tab_layout) as TabLayout).apply {
            setupWithViewPager(this@MainFragment.findCachedView(R.id.view_pager) as CustomViewPager?)
            // setupWithViewPager fills the bar with default tabs from the adapter. They are
            // removed here and replaced by the custom tabs built below.
            removeAllTabs()
        }

        for (i in 0 until 3) {
            val tab = (findCachedView(R.id.tab_layout) as TabLayout).newTab()
            val tabView = LayoutInflater.from(this.requireContext()).inflate(R.layout.bottom_tab, null)
            val tabContent = tabView.findViewById<NunitoTextView>(R.id.tab_tv)
            val tabIcon = tabView.findViewById<ImageView>(R.id.tab_iv)
            val leftChosed = findCachedView(R.id.left_chosen) as FrameLayout
            // The left highlight is shown to match page 0 being selected at start.
            // TabSelectionListener later swaps it for the middle or right highlight.
            leftChosed.visibility = View.VISIBLE
            // Tab 0 starts in the selected style (extraBoldFont, text_01 and the _s icon) and the
            // others in the unselected style. This mirrors what TabSelectionListener applies on
            // later changes.
            when (i) {
                0 -> {
                    tabContent.text = resources.getString(R.string.gallery)
                    tabContent.typeface = Fonts.extraBoldFont
                    tabContent.setTextColor(resources.getColor(R.color.text_01))
                    tabIcon?.setImageResource(R.drawable.ic_tab_pics_s)
                }
                1 -> {
                    tabContent.text = resources.getString(R.string.packs)
                    tabContent.typeface = Fonts.regularFont
                    tabContent.setTextColor(resources.getColor(R.color.text_03))
                    tabIcon?.setImageResource(R.drawable.ic_tab_packs_n)
                }
                else -> {
                    tabContent.text = resources.getString(R.string.my_works)
                    tabContent.typeface = Fonts.regularFont
                    tabContent.setTextColor(resources.getColor(R.color.text_03))
                    tabIcon?.setImageResource(R.drawable.ic_tab_puzzles_n)
                }
            }
            tab.customView = tabView
            (findCachedView(R.id.tab_layout) as TabLayout).addTab(tab)
        }
        (findCachedView(R.id.tab_layout) as TabLayout).addOnTabSelectedListener(TabSelectionListener(this))

        val context = requireContext()
        Logger2.log(Log.WARN, "ppmanager", "isPrivacyPolicyArea ${PrivacyPolicyChecker.isPrivacyPolicyArea(context)}")
        val inPrivacyPolicyArea: Boolean
        if(PrivacyPolicyChecker.isPrivacyPolicyArea(context)){
            Logger2.log(Log.WARN, "ppmanager", "state= 0")
            inPrivacyPolicyArea = true
        } else {
            inPrivacyPolicyArea = false
        }
        if (inPrivacyPolicyArea) {
            // The dialog is posted only while nothing is stored as true under KEY_GDPR_AGREE. This
            // code reads that key but never writes it.
            if (!MMKV.defaultMMKV().getBoolean("KEY_GDPR_AGREE", false)) {
                (findCachedView(R.id.view_pager) as CustomViewPager).post(ViewPagerTask(this@MainFragment, 1))
            }
        } else {
            MMKV.defaultMMKV().getBoolean("gdpr", false)
            MMKV.defaultMMKV().encode("gdpr", true)
        }
        // Pushed here and popped in onDestroy, so the fragment stays on FragmentStack through view
        // recreations.
        FragmentStack.push(this)
        SoundPlayer.instance.prepare()
    }

    fun getDiscoveryCategoryId(): String? {
        return (fragments[1] as DiscoveryFragment).selectedCategory?.id
    }

    // Same tag format that FragmentPagerAdapter gives the fragments it adds
    fun makeFragmentTag( viewId:Int, index:Long):String {
        // For a pager id of 7 and index 2 this returns "android:switcher:7:2".
        return "android:switcher:" + viewId + ":" + index;
    }


    override fun onBackPressed(): Boolean {
        // Back finishes the whole activity instead of switching tabs.
        requireActivity().finish()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        FragmentStack.pop(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy. Clearing them makes findCachedView
        // search the next view instead of returning stale references.
        viewCache.clear()
    }

    override fun onPause() {
        super.onPause()
        // Kind 1 pushes the bar down by size_56 after 300 ms, so it is out of sight when the
        // fragment resumes and can slide back in.
        JPApplication.mainHandler.postDelayed(BottomTabTask(this, 1), 300)
    }

    override fun onResume() {
        super.onResume()
        // The first resume waits for layout through post, then slides the bar in after a 2500 ms
        // delay. Later resumes cancel any running animation and slide the bar in at once over 300
        // ms.
        if (firstResume) {
            (findCachedView(R.id.bottom_tab) as ShadowFrameLayout).post(BottomTabTask(this, 0))
        } else {
            (findCachedView(R.id.bottom_tab) as ShadowFrameLayout).animate().cancel()
            AnimatorHelper.startWithInterpolator(
                    (findCachedView(R.id.bottom_tab) as ShadowFrameLayout)
                            .animate()
                            .translationY(0f)
                            .setDuration(300)
                            .setStartDelay(0))
        }
        firstResume = false
    }

    /**
     * True until the end of the first onResume. It selects the delayed entry animation.
     */
    var firstResume = true

    /**
     * Returns the cached view or searches the fragment's view. The result is null when the id is
     * absent or the fragment has no view, and such nulls are never cached.
     */
    fun findCachedView(viewId: Int): View? {
        var cacheView = viewCache[viewId]
        if (cacheView != null) return cacheView
        val targetView = view?.findViewById<View>(viewId)
        if (targetView != null) {
            cacheView = targetView
            viewCache[viewId] = targetView
        }

        return cacheView
    }
}
