/*
 * Tests the discovery tab of the main screen against the app's test network, using mainScreen,
 * settle and Network. With the network up, server categories become tabs and are cached, the first
 * category page pages its packs into Room, and a pack card opens its detail. With the network
 * down, cached categories still show, a page and the whole screen each offer a retry, and a later
 * resume fetches again. A cached list that fails to parse, or that orders categories differently,
 * gives way to the server's list. Every test that takes the network down brings it back up in a
 * finally block.
 */
package app.discovery

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.level.repository.JPDatabaseRepository
import app.packdetail.PackDetailFragment
import com.google.android.material.tabs.TabLayout
import com.minovex.game.mobile.R
import com.minovex.game.mobile.data.entity.CacheEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoveryFragmentTest {
    /**
     * Reads each tab's label from title_tv in its custom view; a tab without a custom view would
     * throw.
     */
    private fun titles(tabs: TabLayout) =
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.title_tv).text.toString() }

    @Test
    fun categoriesBecomeCachedTabsAndTheFirstPageShowsItsPacks() {
        Network.up()
        // Index 1 of the main screen's fragments is the discovery tab.
        val discovery = mainScreen().fragments[1] as DiscoveryFragment
        val tabs = discovery.requireView().findViewById<TabLayout>(R.id.discovery_tab)
        settle { tabs.tabCount == 3 }
        assertEquals(listOf("Animals", "Nature", "City"), titles(tabs))
        // The cached category-list entry holds the server's "nature" id, so the fetched list is
        // written to the cache.
        assertTrue(JPDatabaseRepository.cacheDao.getCacheByType(CacheEntity.TYPE_CATEGORY_LIST)!!.content!!.contains("\"nature\""))

        // the first page pages the category's packs into Room and shows them
        lateinit var grid: RecyclerView
        settle {
            val page = discovery.childFragmentManager.fragments.filterIsInstance<CategoryDetailFragment>().firstOrNull()
            // The lambda returns false until the first category page has a view, and assigns grid
            // only once the page is found.
            grid = page?.view?.findViewById(R.id.recycler_view) ?: return@settle false
            grid.adapter!!.itemCount == 2
        }
        assertEquals(2, grid.adapter!!.itemCount)
        // Paging the page's packs stores a link row for each category and pack pair.
        assertTrue(JPDatabaseRepository.packageDao.getCategoryCollection("animals", "pack_cats") != null)

        // a pack card opens the pack's detail
        settle { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val screens = discovery.requireActivity().supportFragmentManager
        settle { screens.fragments.any { it is PackDetailFragment } }
        assertEquals("pack_cats", screens.fragments.filterIsInstance<PackDetailFragment>().single().requireArguments().getString("itemId"))
    }

    @Test
    fun withNoNetworkTheCachedCategoriesShowAndTheNextResumeFetchesAgain() {
        // The database is reset before the insert, so the cached list lands in the database that
        // mainScreen(freshDatabase = false) keeps.
        JPDatabaseRepository.database = null
        JPDatabaseRepository.cacheDao.insertCache(CacheEntity(CacheEntity.TYPE_CATEGORY_LIST,
            """{"data":[{"id":"animals","title":"Animals"},{"id":"gone","title":"Gone"}]}"""))
        Network.down()
        lateinit var discovery: DiscoveryFragment
        try {
            discovery = mainScreen(freshDatabase = false).fragments[1] as DiscoveryFragment
            val tabs = discovery.requireView().findViewById<TabLayout>(R.id.discovery_tab)
            settle { tabs.tabCount == 2 }
            assertEquals(listOf("Animals", "Gone"), titles(tabs))
            // Because cached categories exist, the whole-screen no-network panel stays hidden even
            // with the network down.
            assertEquals(View.GONE, discovery.requireView().findViewById<View>(R.id.discovery_no_net_part).visibility)
            // the category page can't fetch its packs: its own panel, whose retry pages them in
            lateinit var page: View
            settle {
                page = discovery.childFragmentManager.fragments.filterIsInstance<CategoryDetailFragment>().firstOrNull()?.view ?: return@settle false
                page.findViewById<View>(R.id.no_net_part).visibility == View.VISIBLE
            }
            assertEquals(View.VISIBLE, page.findViewById<View>(R.id.no_net_part).visibility)
            Network.up()
            page.findViewById<View>(R.id.retry_btn).performClick()
            settle { page.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == 2 }
            assertEquals(2, page.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
            assertEquals(View.GONE, page.findViewById<View>(R.id.no_net_part).visibility)
        } finally {
            Network.up()
        }
        // the fetch failed, so the next resume (as when a popup over the main screen closes) fetches again
        discovery.onResume()
        settle { discovery.categories.size == 3 }
        assertEquals(listOf("animals", "nature", "city"), discovery.categories.map { it.id })
    }

    @Test
    fun aCachedCategoryListThatDoesNotReadIsPassedOverForTheServers() {
        JPDatabaseRepository.database = null
        // Here "data" is an object, not an array, so the cached entry cannot be read as a list,
        // and the server's three categories replace it.
        JPDatabaseRepository.cacheDao.insertCache(CacheEntity(CacheEntity.TYPE_CATEGORY_LIST, """{"data":{"id":"animals"}}"""))
        Network.up()
        val discovery = mainScreen(freshDatabase = false).fragments[1] as DiscoveryFragment
        settle { discovery.categories.size == 3 }
        assertEquals(listOf("animals", "nature", "city"), discovery.categories.map { it.id })
    }

    @Test
    fun aPageWhoseCategoryMovedOnTheServersListShowsTheCategoryNowInItsPlace() {
        JPDatabaseRepository.database = null
        // The cache lists city first, while the server lists animals first.
        JPDatabaseRepository.cacheDao.insertCache(CacheEntity(CacheEntity.TYPE_CATEGORY_LIST,
            """{"data":[{"id":"city","title":"City"},{"id":"animals","title":"Animals"}]}"""))
        Network.up()
        val discovery = mainScreen(freshDatabase = false).fragments[1] as DiscoveryFragment
        val pager = discovery.requireView().findViewById<ViewPager2>(R.id.content_viewpager)
        // Finds the page shown now through the "f" plus item id tag that ViewPager2's fragment
        // adapter gives each page, and returns that page's "ID" argument.
        val shownPage = {
            discovery.childFragmentManager.findFragmentByTag("f" + pager.adapter!!.getItemId(pager.currentItem))?.arguments?.getString("ID")
        }
        // Waits until the server's list is in place and the current position shows "animals", the
        // category now at that position.
        settle { discovery.categories.size == 3 && shownPage() == "animals" }
        assertEquals(listOf("animals", "nature", "city"), discovery.categories.map { it.id })
        assertEquals("animals", shownPage())
    }

    @Test
    fun withNoNetworkAPanelOffersARetry() {
        Network.down()
        val discovery = mainScreen().fragments[1] as DiscoveryFragment
        val panel = discovery.requireView().findViewById<View>(R.id.discovery_no_net_part)
        try {
            settle { panel.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, panel.visibility)
        } finally {
            Network.up()
        }
        // The retry is clicked after the network is back, and the panel then hides as the three
        // tabs appear.
        discovery.requireView().findViewById<View>(R.id.discovery_retry_btn).performClick()
        settle { discovery.categories.size == 3 }
        assertEquals(View.GONE, panel.visibility)
        assertEquals(3, discovery.requireView().findViewById<TabLayout>(R.id.discovery_tab).tabCount)
    }
}
