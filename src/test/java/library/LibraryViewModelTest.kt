/*
 * Building a LibraryViewModel starts its refresh against ContentServer's server. The test runs the
 * main looper until refreshSucceeded and loadCompleted are both true. It then checks that the
 * current month's daily pictures are stored, that the banner JSON is cached, and that each banner
 * target is stored as a pack or a picture according to its type.
 */
package library

import app.level.repository.JPDatabaseRepository
import com.google.gson.Gson
import com.minovex.game.mobile.data.entity.CacheEntity
import com.minovex.game.mobile.retrofit.bean.BannerBean
import com.minovex.game.mobile.retrofit.bean.BaseListResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class LibraryViewModelTest {
    @Before
    fun freshDatabase() {
        // The database is only cleared here, and it is read after the view model's refresh.
        JPDatabaseRepository.database = null
        ContentServer.server
    }

    @Test
    fun refreshStoresThisMonthsDailyPicturesAndTheBanners() {
        val viewModel = LibraryViewModel()
        ContentServer.waitFor { viewModel.refreshSucceeded && viewModel.loadCompleted }

        val today = LocalDate.now()
        val cache = JPDatabaseRepository.getCacheDao()
        val month = runBlocking {
            JPDatabaseRepository.database!!.gameDao().getPaintsByMonth(today.year, today.monthValue).first()
        }
        // There is one daily per day up to today, so on the 9th the month holds 9 entries and the
        // last one is today's.
        assertEquals(today.dayOfMonth, month.size)
        assertEquals("daily_" + today.toString().replace("-", ""), month.last().id)

        val banners: BaseListResponse<BannerBean> =
            Gson().fromJson(cache.getCacheByType(CacheEntity.TYPE_BANNER)!!.content, BannerListResponseType().type)
        assertEquals(listOf("COLLECTION", "CATEGORY", "PAINT", "DAILY"), banners.data.map { it.type })
        // COLLECTION targets become packs, PAINT and DAILY targets pictures; CATEGORY stays in the JSON
        assertNotNull(JPDatabaseRepository.getPackageDao().getPackageById("pack_forest"))
        assertNotNull(cache.getPaintsItem("lib_1"))
        assertNull(JPDatabaseRepository.getPackageDao().getPackageById("nature"))
        assertNull(cache.getPaintsItem("nature"))
    }
}
