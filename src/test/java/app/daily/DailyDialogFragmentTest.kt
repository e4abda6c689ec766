/*
 * Robolectric tests of the daily-picture popup in a started MainActivity. Each test opens
 * DailyDialogFragment, then uses ContentServer.waitFor to wait for its view and for the month page
 * the ViewPager2 shows. They check the month counter and arrows, pages filled from the server and
 * kept in Room, and the complete, empty and offline states. One test enters a game and comes back.
 */
package app.daily

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import android.graphics.Bitmap
import app.discovery.Network
import app.gameload.FragmentStack
import app.gameload.OriginImageUtil
import app.gameload.enterGameCoroutine
import app.jigsaw.game.PuzzleGameFragment
import app.packdetail.PictureAdapter
import app.gameload.DateUtils
import app.level.repository.JPDatabaseRepository
import com.minovex.game.mobile.func.MainActivity
import com.oakever.pad.jigsaw.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import library.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDate
import java.time.YearMonth

@RunWith(RobolectricTestRunner::class)
class DailyDialogFragmentTest {
    private lateinit var activity: MainActivity
    private val popup = DailyDialogFragment()
    /**
     * Fixed when the test instance is built. The current month is the newest page, and most
     * expectations are derived from it.
     */
    private val now = YearMonth.now()

    @Before
    fun start() {
        activity = ContentServer.startApp()
    }

    private fun open() {
        activity.showFragment(popup)
        ContentServer.waitFor { popup.view != null }
    }

    private fun <T : View> view(id: Int): T = popup.requireView().findViewById(id)

    /** The month page the pager shows. */
    private fun page(): DailyDetailFragment {
        ContentServer.waitFor {
            // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id,
            // which equals the position by default. The wait ensures the current page's view
            // exists before the cast below.
            popup.childFragmentManager.findFragmentByTag("f" + view<ViewPager2>(R.id.view_pager).currentItem)?.view != null
        }
        return popup.childFragmentManager.findFragmentByTag("f" + view<ViewPager2>(R.id.view_pager).currentItem) as DailyDetailFragment
    }

    private fun pictures(page: DailyDetailFragment) = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)

    @Test
    fun thePopupShowsTheNewestMonthWithItsCounter() {
        open()
        // The newest month is the last page, and the oldest month in the list is 2023-06.
        assertEquals(popup.viewModel.months.size - 1, view<ViewPager2>(R.id.view_pager).currentItem)
        assertEquals("2023-06", popup.viewModel.months.first())
        val page = page()
        // The current month lists one picture per day up to today, so on the 14th there are 14
        // cells. Its counter still counts the whole month, e.g. "0/30" in a 30-day month with
        // nothing finished.
        ContentServer.waitFor { pictures(page).adapter!!.itemCount == LocalDate.now().dayOfMonth }
        assertEquals(DateUtils.getMonthName(activity, now.monthValue), view<TextView>(R.id.date_tv).text.toString())
        assertEquals("0/${now.lengthOfMonth()}", view<TextView>(R.id.num_tv).text.toString())
    }

    @Test
    fun aMonthPageFillsFromTheServerIntoRoom() {
        open()
        val page = page()
        ContentServer.waitFor { pictures(page).adapter!!.itemCount == LocalDate.now().dayOfMonth }
        val stored = runBlocking {
            // first() takes the Room Flow's first emission, the pictures stored for this month.
            JPDatabaseRepository.database!!.gameDao().getPaintsByMonth(now.year, now.monthValue).first()
        }
        // Stored ids are "daily_" followed by the date without dashes, and the first row is day 1
        // of the month.
        assertEquals("daily_" + now.atDay(1).toString().replace("-", ""), stored.first().id)
        assertEquals(View.VISIBLE, pictures(page).visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun leavingAGameZoomsBackOntoItsCellOfTheMonthPage() {
        open()
        val page = page()
        ContentServer.waitFor { pictures(page).adapter!!.itemCount == LocalDate.now().dayOfMonth }
        val cells = pictures(page).adapter as PictureAdapter
        val id = cells.getPictureAt(1).id
        // the picture's origin image, as the size chooser downloads it
        File(OriginImageUtil.originDir).mkdirs()
        FileOutputStream(File(OriginImageUtil.originDir, "$id.dat")).use {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Enters a game on the second cell's picture from the daily source. exitGame then leaves
        // it, and the test passes once the adapter has marked position 1 as selected.
        runBlocking { enterGameCoroutine({}, activity, id, null, 8, 6, "daily") }
        ContentServer.waitFor { FragmentStack.getTopFragment() is PuzzleGameFragment }
        (FragmentStack.getTopFragment() as PuzzleGameFragment).exitGame()
        ContentServer.waitFor { cells.selectedPosition == 1 }
    }

    @Test
    fun theArrowsStopAtBothEnds() {
        open()
        val left = view<ImageView>(R.id.left_btn)
        val right = view<ImageView>(R.id.right_btn)
        // On the newest month, right is disabled and left enabled. One left click moves back one
        // page and enables right.
        assertFalse(right.isEnabled)
        assertTrue(left.isEnabled)
        left.performClick()
        ContentServer.waitFor { true }
        assertEquals(popup.viewModel.months.size - 2, view<ViewPager2>(R.id.view_pager).currentItem)
        assertTrue(right.isEnabled)
        // Jumping to page 0, the oldest month, disables left.
        popup.viewModel.pageIndex.value = 0
        ContentServer.waitFor { true }
        assertFalse(left.isEnabled)
    }

    @Test
    fun aCompleteMonthTurnsTheCounterOrange() {
        // every picture of last month finished
        val last = now.minusMonths(1)
        // getStageDao is called first and its result dropped; only the database's writable SQLite
        // handle is used.
        val db = JPDatabaseRepository.getStageDao().let { JPDatabaseRepository.database!!.openHelper.writableDatabase }
        for (day in 1..last.lengthOfMonth()) {
            // One completed stage row per day of last month, with ids in the daily_ format, so
            // that month's counter should read length/length.
            db.execSQL("INSERT INTO stage (id, game_id, is_completed, is_ever_completed, progress, lastSaveTime) VALUES (?, ?, 1, 1, 1.0, 0)",
                arrayOf("daily_" + last.atDay(day).toString().replace("-", ""), "g$day"))
        }
        open()
        view<ImageView>(R.id.left_btn).performClick()
        val page = page()
        ContentServer.waitFor { view<TextView>(R.id.num_tv).text.toString() == "${last.lengthOfMonth()}/${last.lengthOfMonth()}" }
        // A complete month turns the counter orange, shows complet_iv and lists every day of the
        // month.
        assertEquals(activity.getColor(R.color.orange), view<TextView>(R.id.num_tv).currentTextColor)
        assertEquals(View.VISIBLE, view<ImageView>(R.id.complet_iv).visibility)
        assertEquals(last.lengthOfMonth(), pictures(page).adapter!!.itemCount)
    }

    @Test
    fun aMonthWithoutPicturesShowsTheEmptyState() {
        open()
        // Page 0 is the oldest month, whose page is expected to show no_puzzles_part and hide the
        // list.
        popup.viewModel.pageIndex.value = 0
        val page = page()
        ContentServer.waitFor { page.requireView().findViewById<LinearLayout>(R.id.no_puzzles_part).visibility == View.VISIBLE }
        assertEquals(View.GONE, pictures(page).visibility)
    }

    @Test
    fun withoutNetworkThePageOffersRetry() {
        // With the network down before opening, the first fetch fails and no_net_part appears.
        // After the network is back up and retry is clicked, the list fills and no_net_part is
        // hidden.
        Network.down()
        open()
        val page = page()
        val noNet = page.requireView().findViewById<LinearLayout>(R.id.no_net_part)
        ContentServer.waitFor { noNet.visibility == View.VISIBLE }
        Network.up()
        page.requireView().findViewById<View>(R.id.retry_btn).performClick()
        ContentServer.waitFor { pictures(page).adapter!!.itemCount == LocalDate.now().dayOfMonth }
        assertEquals(View.GONE, noNet.visibility)
    }
}
