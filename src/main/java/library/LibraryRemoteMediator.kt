/*
 * Fetches library pictures page by page from the API and writes them into Room, so paging reads
 * from the local database. A refresh starts at page 1 and clears the library table first. An
 * append picks the page after the one stored for the last loaded item. Prepend never fetches. Each
 * page is written in one transaction, adding a library row and a picture row for every "PAINT"
 * entry.
 */
package library

import android.util.Log

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import com.minovex.game.mobile.data.JPAppDatabase
import com.minovex.game.mobile.data.entity.LibraryEntity
import com.minovex.game.mobile.data.entity.PictureEntity
import com.minovex.game.mobile.data.entity.library_Key
import com.minovex.game.mobile.data.entity.paint_Type
import com.tencent.mmkv.MMKV
import api.ApiService
import log.Logger2

@OptIn(ExperimentalPagingApi::class)
class LibraryRemoteMediator(
    private val repository: ApiService,
    private val database: JPAppDatabase,
) : RemoteMediator<Int, PictureEntity>() {

    override suspend fun load(loadType: LoadType, state: PagingState<Int, PictureEntity>): MediatorResult {

        try {
            //page index
            val pageKeyData = when (loadType) {
                LoadType.REFRESH -> 1
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    val lastItem = state.lastItemOrNull()
                    if (lastItem == null) {
                        1
                    } else {
                        // The library row of the last item records its page, and the next page
                        // follows it; a missing row gives (0)+1 = page 1.
                        val remoteKey = database.gameDao().findLibraryEntity(lastItem.id)
                        (remoteKey?.page ?: 0) + 1
                    }
                }
            }


            val response = repository.getLibraryPics (pageKeyData, state.config.pageSize)
            val data = response.data?.paints
            // A null or empty list ends pagination without touching the database, so a refresh
            // that returns nothing leaves the old rows in place.
            if (data.isNullOrEmpty()) {
                return MediatorResult.Success(endOfPaginationReached = true)
            }



            // The clear and the inserts run in one transaction, so readers never see an emptied
            // table between them.
            database.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    database.gameDao().clearLibrary()
                }

                data.forEachIndexed { indice, paintInfo ->
                    if (paintInfo.type != "PAINT") {
                        return@forEachIndexed
                    }
                    val item = paintInfo.transferToPaintItem()
                    // Position example: page 2, page size 20, entry index 3 gives 1000 + 3 +
                    // 1*20*10 = 1203.
                    val libraryEntity = LibraryEntity(
                        1000 + indice + (pageKeyData -1) * state.config.pageSize * 10,
                        paint_Type,
                        pageKeyData,
                        item.id
                    )
                    item.index = libraryEntity.position
                    item.collection_id = library_Key
                    // When the MMKV flag "inner_<id>" is set, the thumbnail points to a bundled
                    // asset instead.
                    val inner =  MMKV.defaultMMKV().getBoolean("inner_" + item.id, false)

                    if(inner){
                        item.thumbnail = "file:///android_asset/inner/" + item.id + ".webp"
                    }
                    database.gameDao().insertLibrary(libraryEntity)
                    database.gameDao().insertPaint(item)
                }
            }

            // A short page still reports more data; pagination ends only when a later request
            // comes back empty.
            return MediatorResult.Success(endOfPaginationReached = false)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.log(Log.WARN, "library_mediator", e.toString())
            return MediatorResult.Error(e)
        }

    }
}
