/*
 * Drives the My Works screen in Robolectric. The myWorks helper clears the fragment stack and
 * stores two pictures of pack_cats, one with a finished stage and one with an unfinished stage,
 * plus the owned pack itself. It then turns the pager to a page and waits until that page's grid
 * holds two items. The Puzzles page (0) serves the cell lookup a game makes when it is left and
 * the playing of the unfinished picture to its end. The Packs page (1) serves opening the
 * in-progress popup and deleting the pack by long press.
 */
package app.mywork

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.discovery.mainScreen
import app.discovery.settle
import app.dispatch.DispatchTask
import app.gameload.FragmentStack
import app.gameload.OriginImageUtil
import app.gameload.ThreadPools
import app.gameload.enterGameCoroutine
import app.holder.PaintViewHolder
import app.inprogress.PackDetailFragment
import app.jigsaw.game.PuzzleGameFragment
import app.jigsaw.game.drag
import app.jigsaw.game.takeOut
import app.level.repository.JPDatabaseRepository
import app.main.MainFragment
import app.packdetail.PictureAdapter
import com.google.android.material.tabs.TabLayout
import com.minovex.game.mobile.R
import com.minovex.game.mobile.data.entity.PackageEntityGet
import com.minovex.game.mobile.data.entity.PaintsItem
import com.minovex.game.mobile.data.entity.StageEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the game cuts its pieces with native graphics
class MyWorkFragmentTest {
    /** My Works with a finished and an unfinished picture and an owned pack; its page at [page]. */
    private fun myWorks(page: Int): RecyclerView {
        // Emptied so that the later FragmentStack.getTopFragment checks see only the game this
        // test opens.
        FragmentStack.fragmentList.clear()
        val myWork = mainScreen().fragments[2] as MyWorkFragment
        // Both pictures name pack_cats, the id of the pack stored below, so they belong to that
        // owned pack.
        listOf("done", "half").forEach { JPDatabaseRepository.cacheDao.insertPaint(PaintsItem(it, null, "", "", "pack_cats", 0)) }
        // Stage "done" is stored finished and "half" unfinished; only "half" later appears in the
        // in-progress popup.
        JPDatabaseRepository.stageDao.insertStage(StageEntity("done", "g1", true))
        JPDatabaseRepository.stageDao.insertStage(StageEntity("half", "g2", false))
        JPDatabaseRepository.packageDao.insert(PackageEntityGet("", "", 2, null, "", "", "pack_cats", null, "Cats", 0, 0, 0.0))
        myWork.requireView().findViewById<ViewPager2>(R.id.my_work_viewpager).currentItem = page
        lateinit var grid: RecyclerView
        settle {
            // ViewPager2's FragmentStateAdapter tags each page's fragment "f" plus its item id, by
            // default the position; until that fragment and its view exist the block returns
            // false.
            grid = myWork.childFragmentManager.findFragmentByTag("f$page")?.view?.findViewById(R.id.recycler_view) ?: return@settle false
            // Two on either page: the two pictures on Puzzles, and the in-progress card and the
            // owned pack on Packs.
            grid.adapter!!.itemCount == 2
        }
        return grid
    }

    @Test
    fun thePuzzlesPageListsTheStartedPicturesFindsAPicturesCellForTheZoomBackAndShowsAFinishedGamesScreenshot() {
        val grid = myWorks(0)
        assertEquals(2, grid.adapter!!.itemCount)
        // leaving a game, the game asks this grid for the picture's cell (DispatchTask 7)
        val page = FragmentManager.findFragment<MyWorkPuzzlesFragment>(grid)
        // Waits until both cells are laid out, so the cell lookup below has a cell for "half" to
        // find.
        settle { page.gridManager.findLastVisibleItemPosition() == 1 }
        val cells = mutableListOf<Rect?>()
        // The callback receives the cell's Rect: "half" has a cell, and an id the grid does not
        // hold gets null.
        DispatchTask(page, "half") { cells.add(it) }.run()
        DispatchTask(page, "never_started") { cells.add(it) }.run()
        assertNotNull(cells[0])
        assertNull(cells[1])

        // the unfinished picture played to its end from My Works and left: its cell shows the game's screenshot
        val main = page.requireParentFragment().requireParentFragment() as MainFragment
        // Tab 2 of the main TabLayout is My Works, the screen the game is started from here.
        main.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        // The game needs an origin image for "half": a blank 1920 × 1440 PNG is written as
        // half.dat, after creating the directory.
        File(OriginImageUtil.originDir).mkdirs()
        FileOutputStream(File(OriginImageUtil.originDir, "half.dat")).use {
            Bitmap.createBitmap(1920, 1440, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The 8 and 6 give 8 × 6 = 48 pieces, the count the loop below places.
        runBlocking { enterGameCoroutine({}, page.requireActivity(), "half", null, 8, 6, "pack_cats") }
        settle { FragmentStack.getTopFragment() is PuzzleGameFragment }
        val game = FragmentStack.getTopFragment() as PuzzleGameFragment
        for (key in 0 until 48) {
            // taken out of the tray and dragged to its place, as a finger does
            val piece = takeOut(game, key, 200, 200)
            drag(game, piece, piece.originX, piece.originY)
        }
        // The completion layout showing means every piece was placed.
        settle { game.completeLayout.visibility == View.VISIBLE }
        // Submits an empty task to the serial pool and waits for it, so work queued there earlier
        // has had its turn before the back press.
        ThreadPools.instance.serialPool.submit {}.get()
        page.requireActivity().onBackPressed()
        val pictures = grid.adapter as PictureAdapter
        lateinit var cell: PaintViewHolder
        settle {
            // Finds the adapter position of "half" once it counts as completed; without such a row
            // the block returns false and the waiting goes on.
            val at = (0 until pictures.itemCount).firstOrNull { pictures.getPictureAt(it).id == "half" && pictures.getPictureAt(it).isCompleted == true }
            // The row can exist before its view holder is bound, so a missing holder also keeps
            // the waiting going.
            cell = grid.findViewHolderForAdapterPosition(at ?: return@settle false) as PaintViewHolder? ?: return@settle false
            !game.isAdded && cell.finishIcon.visibility == View.VISIBLE
        }
        assertFalse(game.isAdded)
        assertEquals(View.VISIBLE, cell.finishIcon.visibility)
        assertNotNull(cell.paintImg.drawable)
    }

    @Test
    fun thePacksPageLeadsWithTheInProgressCardWhichOpensThePopupOfUnfinishedPuzzles() {
        val grid = myWorks(1)
        // Position 0 of the Packs grid is the in-progress card.
        settle { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        lateinit var popup: PackDetailFragment
        // The popup is added to the activity's fragment manager, not to My Works'. It is ready
        // once its grid holds one item, "half", the only unfinished picture.
        settle {
            popup = FragmentManager.findFragment<Fragment>(grid).requireActivity().supportFragmentManager.fragments
                .filterIsInstance<PackDetailFragment>().firstOrNull() ?: return@settle false
            popup.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 1
        }
        assertEquals(1, popup.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        // Its back button must remove the popup.
        popup.requireView().findViewById<View>(R.id.back_btn).performClick()
        settle { !popup.isAdded }
        assertEquals(false, popup.isAdded)
    }

    @Test
    fun aLongPressOnAnOwnedPackDeletesItAfterTheConfirmation() {
        val grid = myWorks(1)
        settle { grid.findViewHolderForAdapterPosition(1) != null }
        // Position 1 is the owned pack's card; a long press asks for confirmation in a dialog.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        // common_btn1 comes from the other R class and is the dialog's confirming button.
        ShadowDialog.getLatestDialog().findViewById<View>(com.oakever.pad.jigsaw.R.id.common_btn1).performClick()
        // The pack row is removed asynchronously, so the check polls the DAO.
        settle { JPDatabaseRepository.packageDao.getById("pack_cats") == null }
        assertNull(JPDatabaseRepository.packageDao.getById("pack_cats"))
        // The grid then empties completely: the in-progress card goes along with the pack, from
        // two items to zero.
        settle { grid.adapter!!.itemCount == 0 }
        assertEquals(0, grid.adapter!!.itemCount)
    }
}
