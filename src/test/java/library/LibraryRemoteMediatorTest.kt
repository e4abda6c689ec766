/*
 * These tests run LibraryRemoteMediator directly against a fresh database and the app's
 * ApiService, which is built after ContentServer's server is started. The load helper builds a
 * PagingState whose only page holds a PictureEntity with the last item's id, or no pages when no
 * id is given. Those are the cases used for APPEND and REFRESH. The tests check that server pages
 * land in the database, that a refresh clears the list but keeps the banner row, and that seeded
 * pictures keep their bundled thumbnail.
 */
package library

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import api.ApiService
import app.level.repository.JPDatabaseRepository
import com.minovex.game.mobile.data.entity.LibraryEntity
import com.minovex.game.mobile.data.entity.PictureEntity
import com.minovex.game.mobile.data.entity.banner_Part
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import network.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
class LibraryRemoteMediatorTest {
    private val config = PagingConfig(pageSize = 5)
    private lateinit var mediator: LibraryRemoteMediator

    @Before
    fun freshDatabase() {
        JPDatabaseRepository.database = null
        JPDatabaseRepository.initDatabaseIfNeeded()
        // The server must be started before ApiClient's instance creates the service below, so
        // that the service is built against this server.
        ContentServer.server
        mediator = LibraryRemoteMediator(
            ApiClient.ApiClientHolder.instance.createService(ApiService::class.java), JPDatabaseRepository.database!!)
    }

    private fun load(type: LoadType, lastId: String? = null): MediatorResult = runBlocking {
        val pages = if (lastId == null) emptyList()
        else listOf(PagingSource.LoadResult.Page<Int, PictureEntity>(listOf(PictureEntity(lastId)), null, null))
        mediator.load(type, PagingState<Int, PictureEntity>(pages, null, config, 0))
    }

    private fun row(id: String) = JPDatabaseRepository.database!!.gameDao().findLibraryEntity(id)

    @Test
    fun pagesFromTheServerLandInRoomAndRefreshClearsTheListButItsBannerRow() {
        // The banner row is stored first, so the last refresh can show that it survives.
        JPDatabaseRepository.database!!.gameDao().insertLibrary(LibraryEntity(0, banner_Part, 1, banner_Part))
        assertFalse((load(LoadType.REFRESH) as MediatorResult.Success).endOfPaginationReached)
        val cache = JPDatabaseRepository.getCacheDao()
        assertEquals("library", cache.getPaintsItem("lib_5")!!.collection_id)
        assertEquals(1004, cache.getPaintsItem("lib_5")!!.index)

        // the next page follows the page stored for the last item: lib_6..lib_10 at 1000 + i + 5 * 10
        load(LoadType.APPEND, "lib_5")
        assertEquals(1050, cache.getPaintsItem("lib_6")!!.index)
        // lib_10 is stored on page 2.
        assertEquals(2, row("lib_10")!!.page)
        load(LoadType.APPEND, "lib_10")
        // After lib_10, one more append brings lib_11 and lib_12. Appending after lib_12 finds
        // nothing more, so the mediator reports the end of pagination.
        assertTrue((load(LoadType.APPEND, "lib_12") as MediatorResult.Success).endOfPaginationReached)

        load(LoadType.REFRESH)
        assertNotNull(row(banner_Part))
        assertNotNull(row("lib_5"))
        // The refresh keeps the banner row and stores the first page again, so lib_5 is back and
        // lib_6, from page 2, is gone.
        assertNull(row("lib_6"))
    }

    @Test
    fun seededPicturesKeepTheirBundledThumbnail() {
        // With the "inner_lib_2" flag set, lib_2 takes its asset thumbnail, while lib_1 keeps its
        // server path.
        MMKV.defaultMMKV().encode("inner_lib_2", true)
        load(LoadType.REFRESH)
        val cache = JPDatabaseRepository.getCacheDao()
        assertEquals("file:///android_asset/inner/lib_2.webp", cache.getPaintsItem("lib_2")!!.thumbnail)
        assertTrue(cache.getPaintsItem("lib_1")!!.thumbnail.endsWith("/images/thumb/lib_1.webp"))
    }
}
