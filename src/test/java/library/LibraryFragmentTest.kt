/*
 * These tests start the app through ContentServer.startApp, seed the inner levels, then show a
 * LibraryFragment. The show helper waits until the adapter holds 13 items, the banner response has
 * 4 entries and the holder at position 1 is bound. Banner clicks skip paging the ViewPager2: the
 * helper creates and binds a page holder straight from the BannerListAdapter and clicks its root
 * layout. The checks cover the list's content, the daily button, and where each banner type leads,
 * including the switch to the discovery tab.
 */
package library

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.daily.DailyDialogFragment
import app.difficulty.DifficultChooseDialog
import app.discovery.DiscoveryFragment
import app.holder.PaintViewHolder
import app.level.repository.JPDatabaseRepository
import app.main.MainFragment
import app.packdetail.PackDetailFragment
import com.minovex.game.mobile.func.MainActivity
import com.minovex.game.mobile.widget.CustomViewPager
import com.oakever.pad.jigsaw.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryFragmentTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        activity = ContentServer.startApp()
        // the start seeds the library's banner row before the tab shows
        runBlocking { JPDatabaseRepository.initInitialInnerLevels() }
    }

    private fun show(library: LibraryFragment): LibraryBannerAdapter {
        // The isAdded check keeps a library already hosted by MainFragment from being shown a
        // second time.
        if (!library.isAdded) activity.showFragment(library)
        ContentServer.waitFor { library.view != null }
        val list = library.requireView().findViewById<RecyclerView>(R.id.puzzles_rv)
        val adapter = list.adapter as LibraryBannerAdapter
        ContentServer.waitFor {
            // The count of 13 is the banner placeholder at position 0 plus lib_1 to lib_12.
            adapter.itemCount == 13 && adapter.bannerResponse?.data?.size == 4 && list.findViewHolderForAdapterPosition(1) != null
        }
        return adapter
    }

    private fun clickBanner(library: LibraryFragment, type: String) {
        val list = library.requireView().findViewById<RecyclerView>(R.id.puzzles_rv)
        val banner = (list.findViewHolderForAdapterPosition(0) as LibraryBannerAdapter.BannerViewHolder).banner
        val pages = banner.adapter as BannerListAdapter
        // Page positions are one more than the type's index in banners, so a COLLECTION at index 0
        // binds at position 1. A type that is absent gives −1 and so binds position 0.
        val position = pages.banners.indexOfFirst { it.type == type } + 1
        // The pager's first child serves only as the parent for inflation, and the view type comes
        // from the same position, so the page is built without scrolling the pager.
        val page = pages.onCreateViewHolder(banner.viewPager2.getChildAt(0) as ViewGroup, pages.getItemViewType(position))
        pages.onBindViewHolder(page, position)
        page.itemView.findViewById<FrameLayout>(R.id.root_layout).performClick()
        // A condition that is always true still runs the looper for 16 ms once, so the work posted
        // by the click finishes before the assertions.
        ContentServer.waitFor { true }
    }

    private fun chooserShown() =
        activity.supportFragmentManager.findFragmentByTag(activity.javaClass.toString()) is DifficultChooseDialog

    @Test
    fun theListShowsTheBannerRowThenTheServersPictures() {
        val library = LibraryFragment()
        val adapter = show(library)
        // Row 0 is a Placeholder, which the BannerViewHolder draws as the banner row.
        assertTrue(adapter.getItemAt(0) is ListItem.Placeholder)
        assertEquals((1..12).map { "lib_$it" }, (1..12).map { (adapter.getItemAt(it) as ListItem.PictureItem).picture.id })
        val list = library.requireView().findViewById<RecyclerView>(R.id.puzzles_rv)
        val banner = (list.findViewHolderForAdapterPosition(0) as LibraryBannerAdapter.BannerViewHolder).banner
        assertEquals(listOf("COLLECTION", "CATEGORY", "PAINT", "DAILY"), (banner.adapter as BannerListAdapter).banners.map { it.type })
        assertTrue(list.findViewHolderForAdapterPosition(1) is PaintViewHolder)
    }

    @Test
    fun theDailyButtonOpensTheDailyPopup() {
        val library = LibraryFragment()
        show(library)
        library.requireView().findViewById<View>(R.id.daily_enter).performClick()
        ContentServer.waitFor { activity.supportFragmentManager.fragments.any { it is DailyDialogFragment } }
    }

    @Test
    fun collectionBannersOpenThePackAndPictureBannersTheChooser() {
        val library = LibraryFragment()
        show(library)
        clickBanner(library, "COLLECTION")
        assertTrue(activity.supportFragmentManager.fragments.any { it is PackDetailFragment })
        clickBanner(library, "PAINT")
        assertTrue(chooserShown())
        // The chooser opened by the PAINT banner is removed, so the next check sees a dialog
        // opened by the DAILY banner.
        activity.supportFragmentManager.beginTransaction()
            .remove(activity.supportFragmentManager.findFragmentByTag(activity.javaClass.toString())!!).commitNow()
        clickBanner(library, "DAILY")
        assertTrue(chooserShown())
    }

    @Test
    fun aCategoryBannerSwitchesToTheDiscoveryTabOfItsCategory() {
        // the main screen as the splash shows it when its animation ends
        val main = MainFragment()
        activity.showFragment(main)
        // MainFragment is ready once it holds its three child fragments: the library at index 0
        // and discovery at index 1.
        ContentServer.waitFor { main.fragments.size == 3 }
        val library = main.fragments[0] as LibraryFragment
        val discovery = main.fragments[1] as DiscoveryFragment
        show(library)
        // The CATEGORY click can only select a tab once discovery has its categories.
        ContentServer.waitFor { discovery.categories.isNotEmpty() }
        clickBanner(library, "CATEGORY")
        // Item 1 of the main pager is the discovery tab. Inside it, the pager moves to the index
        // of the category "nature".
        assertEquals(1, main.requireView().findViewById<CustomViewPager>(R.id.view_pager).currentItem)
        assertEquals(discovery.categories.indexOfFirst { it.id == "nature" },
            discovery.requireView().findViewById<ViewPager2>(R.id.content_viewpager).currentItem)
    }
}
