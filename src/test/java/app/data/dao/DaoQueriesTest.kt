/*
 * Runs the app's Room queries against a newly built database in each test. Rows go in through the
 * game, cache, stage and package DAOs and are read back through their query and paging methods.
 * The checks cover row order, stage completion joined onto library rows, filtering by pack and
 * category, and counts kept per pack.
 */
package app.data.dao

import androidx.paging.PagingSource
import app.level.repository.JPDatabaseRepository
import com.minovex.game.mobile.data.entity.BannerTarget
import com.minovex.game.mobile.data.entity.CategoryCollectionBean
import com.minovex.game.mobile.data.entity.DailyEntity
import com.minovex.game.mobile.data.entity.LibraryEntity
import com.minovex.game.mobile.data.entity.PaintsItem
import com.minovex.game.mobile.data.entity.StageEntity
import com.minovex.game.mobile.data.entity.banner_Part
import com.minovex.game.mobile.data.entity.paint_Type
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DaoQueriesTest {
    private lateinit var db: com.minovex.game.mobile.data.JPAppDatabase

    @Before
    fun freshDatabase() {
        // Clearing the reference before initDatabaseIfNeeded makes the repository build a new
        // database, so rows from an earlier test cannot show up here.
        JPDatabaseRepository.database = null
        JPDatabaseRepository.initDatabaseIfNeeded()
        db = JPDatabaseRepository.database!!
    }

    /**
     * Derives title and resource from the id, so "a" gives "t_a" and "r_a", and places the picture
     * in pack at the given index.
     */
    private fun paint(id: String, pack: String?, index: Int) = PaintsItem(id, null, "t_$id", "r_$id", pack, index)

    /**
     * The stage's game id is "g_" plus the picture id, and completed fills both boolean flags.
     */
    private fun stage(id: String, completed: Boolean) =
        db.stageDao().insertStage(StageEntity(id, "g_$id", completed, completed))

    @Test
    fun theLibraryListsItsBannerRowFirst() = runBlocking {
        val game = db.gameDao()
        // The rows go in as 1001, the banner at 0, then 1000, yet they come back as banner, a, b,
        // so the paging query orders by that first field and not by insertion.
        game.insertLibrary(LibraryEntity(1001, paint_Type, 2, "b"))
        game.insertLibrary(LibraryEntity(0, banner_Part, 1, banner_Part))
        game.insertLibrary(LibraryEntity(1000, paint_Type, 2, "a"))
        game.insertPaint(paint("a", "library", 1000))
        game.insertPaint(paint("b", "library", 1001))
        // Only b gets a completed stage, and the assertion on data[2] shows that completion is
        // joined onto b's library row.
        stage("b", true)

        // A refresh with a null key and a load size of 10 reads the first page; the cast fails the
        // test if the load returns an error.
        val page = db.cacheDao().pagingSource().load(PagingSource.LoadParams.Refresh(null, 10, false))
                as PagingSource.LoadResult.Page
        assertEquals(listOf(banner_Part, "a", "b"), page.data.map { it.id })
        assertEquals(banner_Part, page.data[0].type)
        assertEquals(true, page.data[2].isCompleted)
        // The page comes from the third LibraryEntity argument, which is 2 for "a".
        assertEquals(2, game.findLibraryEntity("a")!!.page)
    }

    @Test
    fun recommendationsTakeUnstartedPicturesAndCountsFollowTheStages() {
        val cache = db.cacheDao()
        listOf(paint("p1", "pack", 0), paint("p2", "pack", 1), paint("p3", "pack", 2), paint("o1", "other", 0))
            .forEach { cache.insertPaint(it) }
        stage("p1", true)
        stage("p2", false)
        val stages = db.stageDao()
        // p1 is finished and p2 is started, so p3, which has no stage row, is the only unstarted
        // picture left in pack.
        assertEquals(listOf("p3"), stages.getCollectionPictures("pack").map { it.id })
        // The fallback picks pictures outside the pack, which here is only o1.
        assertEquals(listOf("o1"), stages.getFallbackPictures("pack").map { it.id })
        // One painted (p1) and two unfinished (p2 started, p3 with no stage), so a picture with no
        // stage row still counts as unfinished.
        assertEquals(1, stages.getPaintedCount("pack"))
        assertEquals(2, stages.countUnfinished("pack"))

        cache.insertDaily(DailyEntity(2024, 5, 2, "p2"))
        // The daily row for 2024/5/2 points at p2 and resolves to its stage's game id; a date with
        // no row gives null.
        assertEquals("g_p2", cache.findDailyPicture(2024, 5, 2)!!.gameId)
        assertNull(cache.findDailyPicture(2024, 5, 3))
    }

    @Test
    fun aCategoryListsItsPacksInServerOrder() {
        val packs = db.packageDao()
        listOf("x", "y", "z").forEach {
            packs.insertCollection(BannerTarget(null, null, null).apply { id = it; title = it })
        }
        // y has order 10 and x has 20, so the expected result y, x follows that value; z belongs
        // to another category and is left out.
        packs.insertCategoryCollection(CategoryCollectionBean("cat", "y", 10, 1))
        packs.insertCategoryCollection(CategoryCollectionBean("cat", "x", 20, 2))
        packs.insertCategoryCollection(CategoryCollectionBean("other", "z", 0, 1))
        val page = runBlocking { packs.searchPackages("cat").load(PagingSource.LoadParams.Refresh(null, 10, false)) }
            as PagingSource.LoadResult.Page
        assertEquals(listOf("y", "x"), page.data.map { it.id })
        // The link's page is the fourth constructor argument, 2 for x.
        assertEquals(2, packs.getCategoryCollection("cat", "x")!!.page)
    }
}
