/*
 * Keeps the Room cache filled with one category's packages from the API, one page at a time, for
 * Paging. Each load picks a page number and fetches that page. It then stores package rows and
 * category-collection rows, which record order and page, in one transaction. The category id is
 * read from LiveData with !!, so it must be set before any load. The shared LoadedCategoryIds set
 * lets a refresh skip categories already downloaded.
 */
package app.discovery

import androidx.lifecycle.MutableLiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.minovex.game.mobile.data.JPAppDatabase
import com.minovex.game.mobile.data.entity.CategoryCollectionBean
import com.minovex.game.mobile.data.entity.PackageEntity
import api.ApiService

@OptIn(ExperimentalPagingApi::class)
class DiscoveryRemoteMediator(
    private val api: ApiService,
    private val database: JPAppDatabase,
    private val categoryId: MutableLiveData<String>
) : RemoteMediator<Int, PackageEntity>() {

    /**
     * The last page requested; used as a fallback when the last loaded item has no stored
     * category-collection row.
     */
    private var currentPage = 0

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, PackageEntity>
    ): MediatorResult {
        return try {
            val page = when (loadType) {
                LoadType.REFRESH -> 1
                LoadType.PREPEND -> return MediatorResult.Success(
                    endOfPaginationReached = true
                )

                // The stored page of the last item plus one. For example, an item saved on page 3
                // gives page 4. With no items, it is currentPage + 1.
                LoadType.APPEND -> {
                    state.lastItemOrNull()?.let { item ->
                        currentPage = (database.packageDao()
                            .getCategoryCollection(
                                categoryId.value!!,
                                item.id
                            )?.page ?: currentPage) + 1
                        currentPage
                    } ?: (currentPage + 1)
                }
            }

            currentPage = page
            val categoryIdValue = categoryId.value!!
            // A category already in LoadedCategoryIds skips the network on refresh and keeps its
            // stored rows; nothing here removes ids from that set.
            if (loadType == LoadType.REFRESH && LoadedCategoryIds.ids.contains(categoryIdValue)) {
                return MediatorResult.Success(endOfPaginationReached = false)
            }
            val resp = api.getCategoryDetail(categoryIdValue, page, state.config.pageSize)
            val list = resp.data?.collections
            // A null or empty page ends pagination and leaves the database as it is.
            if (list.isNullOrEmpty()) {
                return MediatorResult.Success(endOfPaginationReached = true)
            }
            // On refresh, the old category links are deleted and the new ones inserted in one
            // transaction, so both commit together.
            database.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    database.packageDao().deleteByCategoryId(categoryIdValue)
                }

                // The unnumbered line below stores the sort key page * pageSize * 10 + index. For
                // example, page 2, pageSize 20 and index 5 give 405, so later pages sort after
                // earlier ones.
                list.forEachIndexed { index, bean ->
                    // Update package
                    val pkgEntity = database.packageDao().getPackageById(bean.id)
                    // Writes the package only when it is absent or compareBasicInfo does not
                    // return true.
                    if (pkgEntity?.compareBasicInfo(bean) != true) {
                        database.packageDao().insert(bean)
                    }
                    // insert category-collection
                    database.packageDao().insertCategoryCollection(CategoryCollectionBean(categoryIdValue, bean.id, page * state.config.pageSize * 10 + index, page))
                }
                LoadedCategoryIds.ids.add(categoryIdValue)

            }
            MediatorResult.Success(endOfPaginationReached = false)
        } catch (e: Exception) {
            // Any failure, including a null category id, becomes MediatorResult.Error for Paging
            // to report.
            e.printStackTrace()
            MediatorResult.Error(e)
        }
    }
}
