package app.mywork

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.discovery.mainScreen
import app.discovery.settle
import app.dispatch.DispatchTask
import app.inprogress.PackDetailFragment
import app.level.repository.JPDatabaseRepository
import com.minovex.game.mobile.R
import com.minovex.game.mobile.data.entity.PackageEntityGet
import com.minovex.game.mobile.data.entity.PaintsItem
import com.minovex.game.mobile.data.entity.StageEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MyWorkFragmentTest {
    /** My Works with a finished and an unfinished picture and an owned pack; its page at [page]. */
    private fun myWorks(page: Int): RecyclerView {
        val myWork = mainScreen().fragments[2] as MyWorkFragment
        listOf("done", "half").forEach { JPDatabaseRepository.cacheDao.insertPaint(PaintsItem(it, null, "", "", "pack_cats", 0)) }
        JPDatabaseRepository.stageDao.insertStage(StageEntity("done", "g1", true))
        JPDatabaseRepository.stageDao.insertStage(StageEntity("half", "g2", false))
        JPDatabaseRepository.packageDao.insert(PackageEntityGet("", "", 2, null, "", "", "pack_cats", null, "Cats", 0, 0, 0.0))
        myWork.requireView().findViewById<ViewPager2>(R.id.my_work_viewpager).currentItem = page
        lateinit var grid: RecyclerView
        settle {
            grid = myWork.childFragmentManager.findFragmentByTag("f$page")?.view?.findViewById(R.id.recycler_view) ?: return@settle false
            grid.adapter!!.itemCount == 2
        }
        return grid
    }

    @Test
    fun thePuzzlesPageListsTheStartedPicturesAndFindsAPicturesCellForTheZoomBackAfterAGame() {
        val grid = myWorks(0)
        assertEquals(2, grid.adapter!!.itemCount)
        // leaving a game, the game asks this grid for the picture's cell (DispatchTask 7)
        val page = FragmentManager.findFragment<MyWorkPuzzlesFragment>(grid)
        settle { page.gridManager.findLastVisibleItemPosition() == 1 }
        val cells = mutableListOf<Rect?>()
        DispatchTask(page, "half") { cells.add(it) }.run()
        DispatchTask(page, "never_started") { cells.add(it) }.run()
        assertNotNull(cells[0])
        assertNull(cells[1])
    }

    @Test
    fun thePacksPageLeadsWithTheInProgressCardWhichOpensThePopupOfUnfinishedPuzzles() {
        val grid = myWorks(1)
        settle { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        lateinit var popup: PackDetailFragment
        settle {
            popup = FragmentManager.findFragment<Fragment>(grid).requireActivity().supportFragmentManager.fragments
                .filterIsInstance<PackDetailFragment>().firstOrNull() ?: return@settle false
            popup.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 1
        }
        assertEquals(1, popup.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        popup.requireView().findViewById<View>(R.id.back_btn).performClick()
        settle { !popup.isAdded }
        assertEquals(false, popup.isAdded)
    }

    @Test
    fun aLongPressOnAnOwnedPackDeletesItAfterTheConfirmation() {
        val grid = myWorks(1)
        settle { grid.findViewHolderForAdapterPosition(1) != null }
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(com.oakever.pad.jigsaw.R.id.common_btn1).performClick()
        settle { JPDatabaseRepository.packageDao.getById("pack_cats") == null }
        assertNull(JPDatabaseRepository.packageDao.getById("pack_cats"))
        settle { grid.adapter!!.itemCount == 0 }
        assertEquals(0, grid.adapter!!.itemCount)
    }
}
