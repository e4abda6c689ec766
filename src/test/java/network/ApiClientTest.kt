package network

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import api.ApiService
import app.level.repository.JPDatabaseRepository
import com.minovex.game.mobile.data.entity.PictureEntity
import kotlinx.coroutines.runBlocking
import library.LibraryRemoteMediator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.OnStandInServer

@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
class ApiClientTest : OnStandInServer() {
    private fun state(vararg pages: List<PictureEntity>) = PagingState<Int, PictureEntity>(
        pages.map { PagingSource.LoadResult.Page(it, null, null) }, null, PagingConfig(5), 0)

    @Test
    fun libraryPagesFromTheServerLandInRoom() = runBlocking {
        JPDatabaseRepository.database = null
        JPDatabaseRepository.initDatabaseIfNeeded()
        val db = JPDatabaseRepository.database!!
        val api = ApiClient.ApiClientHolder.instance.createService(ApiService::class.java)
        val mediator = LibraryRemoteMediator(api, db)

        assertFalse((mediator.load(LoadType.REFRESH, state()) as MediatorResult.Success).endOfPaginationReached)
        val first = db.cacheDao().getPaintsItem("lib_5")!!
        assertEquals("library", first.collection_id)
        assertEquals(1004, first.index)
        assertTrue(first.thumbnail.endsWith("/images/thumb/lib_5.webp"))

        // the next page follows the page stored for the last item: lib_6..lib_10 at 1000 + i + 5 * 10
        mediator.load(LoadType.APPEND, state(listOf(PictureEntity(id = "lib_5"))))
        assertEquals(1050, db.cacheDao().getPaintsItem("lib_6")!!.index)
        assertEquals(2, db.gameDao().findLibraryEntity("lib_10")!!.page)
        mediator.load(LoadType.APPEND, state(listOf(PictureEntity(id = "lib_10"))))
        val end = mediator.load(LoadType.APPEND, state(listOf(PictureEntity(id = "lib_12"))))
        assertTrue((end as MediatorResult.Success).endOfPaginationReached)
    }

    @Test
    fun addParamRefusesControlAndNonAsciiValues() {
        val client = ApiClient.ApiClientHolder.instance
        client.addParam("campaign", "spring sale")
        client.addParam("campaign", "café")
        client.addParam("campaign", "a\r\nb")
        client.addParam("adset", null)
        client.addParam("tabbed", "a\tb")
        assertEquals("spring sale", client.commonParams["campaign"])
        assertFalse(client.commonParams.containsKey("adset"))
        assertEquals("a\tb", client.commonParams["tabbed"])
    }
}
