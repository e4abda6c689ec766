/*
 * These tests check the cards a RecommendView shows for a finished picture, and where a click on a
 * card leads. Each test builds a RecommendView, or reaches the one inside a finished
 * PuzzleGameFragment, then runs the main looper until the view's list holds the expected number of
 * cards. The companion starts one StandInServer for the whole class. Two tests stop that server to
 * force the local fallback and start it again in a finally block on the port read from the system
 * property "server.api.example". Before each test, FragmentStack is cleared, a new MainActivity is
 * built and the database is rebuilt.
 */
package com.minovex.game.mobile.widget

import android.graphics.Bitmap
import android.os.Looper
import app.difficulty.DifficultChooseDialog
import app.gameload.FragmentStack
import app.gameload.OriginImageUtil
import app.gameload.TheStart
import app.gameload.enterGameCoroutine
import app.holder.PackageViewHolder
import app.holder.PaintViewHolder
import app.jigsaw.game.PuzzleGameFragment
import app.level.repository.JPDatabaseRepository
import app.packdetail.PackDetailFragment
import com.minovex.game.mobile.data.entity.DailyEntity
import com.minovex.game.mobile.data.entity.PaintsItem
import com.minovex.game.mobile.data.entity.StageEntity
import com.minovex.game.mobile.data.entity.library_Key
import com.minovex.game.mobile.func.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.io.File
import java.io.FileOutputStream
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.GraphicsMode

/** "More puzzles" after a finished picture: up to three cards, and where their clicks go. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecommendViewTest {
    companion object {
        private lateinit var stand: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            // The server from TheStart.server() is kept in a var so that stopServer stops it and
            // the offline tests can replace it after a restart.
            stand = TheStart.server()
        }

        @AfterClass @JvmStatic
        fun stopServer() = stand.stop()
    }

    private lateinit var activity: MainActivity
    /**
     * A getter is evaluated on every access, so no DAO reference is held across the database reset
     * in freshDatabase.
     */
    private val cache get() = JPDatabaseRepository.getCacheDao()

    @Before
    fun freshDatabase() {
        // FragmentStack lives outside the test instance, so without this clear getTopFragment in
        // the pack test could return a fragment left by an earlier test.
        FragmentStack.fragmentList.clear()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Clearing the held database before initDatabaseIfNeeded gives each test an empty store,
        // and the exact card lists asserted below depend on that.
        JPDatabaseRepository.database = null
        JPDatabaseRepository.initDatabaseIfNeeded()
    }

    /**
     * Marks a picture as played by storing a StageEntity whose id is the picture id with a "g_"
     * prefix, so "lib_1" becomes "g_lib_1".
     */
    private fun played(id: String) = JPDatabaseRepository.getStageDao().insertStage(StageEntity(id, "g_$id", true, true))

    private fun daily(id: String, year: Int, month: Int, day: Int) {
        cache.insertDaily(DailyEntity(year, month, day, id))
        // The picture's second field is the date padded to two digits, so month 6 and day 2 end in
        // "-06-02".
        cache.insertPaint(PaintsItem(id, "%d-%02d-%02d".format(year, month, day)))
    }

    /** The view for a finished picture, once its requests are answered. */
    private fun recommend(picId: String, cards: Int): RecommendView {
        val view = RecommendView(activity)
        // The view is attached to the activity before initPaintId, so it is in a window when its
        // requests start.
        activity.setContentView(view)
        view.initPaintId(picId, PuzzleGameFragment())
        return view.answered(cards)
    }

    /**
     * Runs the main looper and sleeps 20 ms per round until the list reaches the card count or 10
     * seconds pass. A timeout does not throw, so a shortfall appears only in the caller's
     * assertions.
     */
    private fun RecommendView.answered(cards: Int): RecommendView {
        val end = System.currentTimeMillis() + 10_000
        while (list.size < cards && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A last pause and looper run let results that are posted after the count is reached land
        // in the list, so a list with too many cards still fails the exact assertions.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        return this
    }

    /**
     * The cast throws if any card is a PackageViewHolder, so this helper is used only where every
     * card should be a picture.
     */
    private fun RecommendView.cards() = list.map { it as PaintViewHolder }

    @Test
    fun moreLibraryPicturesComeFromTheServerAndOpenTheirGame() {
        cache.insertPaint(PaintsItem("lib_1", null, "", "", library_Key, 0))
        played("lib_1")
        val cards = recommend("lib_1", 3).cards()
        assertEquals(3, cards.size)
        // The cards leave out the finished picture and stay inside the library collection.
        assertTrue(cards.all { it.picture!!.id.startsWith("lib_") && it.picture!!.id != "lib_1" })
        // The cards' positions count up from 1.
        assertEquals(listOf(1, 2, 3), cards.map { it.position })

        cards[1].itemRoot.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() also asserts that the click opened exactly one chooser.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DifficultChooseDialog>().single()
        assertEquals(cards[1].picture!!.id, dialog.requireArguments().getString("id"))
    }

    @Test
    fun aFinishedPackPictureGetsTwoPacksFromTheServerThenAPictureOfItsPack() {
        cache.insertPaint(PaintsItem("cats_1", null, "", "", "pack_cats", 0))
        cache.insertPaint(PaintsItem("cats_2", null, "", "", "pack_cats", 1))
        File(OriginImageUtil.originDir).mkdirs()
        // Writes a 400×300 PNG as cats_1.dat in the origin directory, so enterGameCoroutine has an
        // image to load for the picture.
        FileOutputStream(File(OriginImageUtil.originDir, "cats_1.dat")).use {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        runBlocking { enterGameCoroutine({}, activity, "cats_1", null, 8, 6, "pack_cats") }
        shadowOf(Looper.getMainLooper()).idle()
        val game = FragmentStack.getTopFragment() as PuzzleGameFragment
        // Showing the completion state is what brings up the game's recommendView.
        game.setCompleteVisible(true, true)
        val cards = game.recommendView.answered(3).list
        // The first two cards are packs and the third is a picture. cats_2 is the only other
        // picture of the finished picture's pack.
        assertEquals(listOf(true, true, false), cards.map { it is PackageViewHolder })
        assertEquals("cats_2", (cards[2] as PaintViewHolder).picture!!.id)

        cards[0].itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is PackDetailFragment })
    }

    @Test
    fun withoutTheServerTheCardsFallBackToPicturesNotPlayed() {
        for (i in 1..5) cache.insertPaint(PaintsItem("lib_$i", null, "", "", library_Key, i + 2))
        cache.insertPaint(PaintsItem("cats_1", null, "", "", "pack_cats", 0))
        cache.insertPaint(PaintsItem("cats_2", null, "", "", "pack_cats", 1))
        cache.insertPaint(PaintsItem("birds_1", null, "", "", "pack_birds", 0))
        cache.insertPaint(PaintsItem("birds_2", null, "", "", "pack_birds", 1))
        listOf("lib_1", "lib_2", "cats_1").forEach { played(it) }
        // With the server stopped, the cards come from the local store: played pictures are
        // skipped and pictures follow their stored order.
        stand.stop()
        try {
            // a library picture: the first library pictures not played
            assertEquals(listOf("lib_3", "lib_4", "lib_5"), recommend("lib_1", 3).cards().map { it.picture!!.id })
            // a pack's picture: what is left of its pack, then the other packs' pictures
            assertEquals(listOf("cats_2", "birds_1", "birds_2"), recommend("cats_1", 3).cards().map { it.picture!!.id })
        } finally {
            // The restart happens even when an assertion fails, so later tests and stopServer
            // still have a running server.
            stand = StandInServer.start(URI(System.getProperty("server.api.example")).port)
        }
    }

    @Test
    fun dailyPicturesAreSoughtBackNoFurtherThanTheFirstDailyOrAMonthAndTheDay() {
        daily("d_0531", 2023, 5, 31)
        daily("d_0601", 2023, 6, 1)
        daily("d_0602", 2023, 6, 2)
        daily("d_0603", 2023, 6, 3)
        val view = recommend("d_0603", 2)
        // The cards run newest first, and the entry from the month before is not among them.
        assertEquals(listOf("d_0602", "d_0601"), view.cards().map { it.picture!!.id })
        // After the cards arrive, isRecommendReady reports true.
        assertTrue(view.isRecommendReady())

        // from the 5th, 35 days back at most: the 1st of the month before, not the day before it
        daily("d_0630", 2023, 6, 30)
        // The 30th of the month before lies one day past the 35-day limit and is left out. The 1st
        // lies on the limit and is kept.
        daily("d_0701", 2023, 7, 1)
        daily("d_0805", 2023, 8, 5)
        assertEquals(listOf("d_0701"), recommend("d_0805", 1).cards().map { it.picture!!.id })
    }

    @Test
    fun withoutTheServerADailyPictureStillGetsTheDailiesStored() {
        daily("d_0602", 2023, 6, 2)
        daily("d_0603", 2023, 6, 3)
        stand.stop()
        try {
            // the 1st is not stored and its month can't be fetched: the 2nd still shows
            assertEquals(listOf("d_0602"), recommend("d_0603", 1).cards().map { it.picture!!.id })
        } finally {
            stand = StandInServer.start(URI(System.getProperty("server.api.example")).port)
        }
    }
}
