/*
 * Fetches the current month's daily pictures and the banners into the local database, then pages
 * the cached rows out to the UI. refresh writes both stages, and libraryFlow reads them back
 * through a remote mediator. cacheLiveData follows the stored banner JSON. isRefreshing keeps a
 * second refresh from starting while one runs.
 */
package library

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import androidx.room.withTransaction
import com.google.gson.Gson
import com.minovex.game.mobile.data.entity.CacheEntity
import com.minovex.game.mobile.data.entity.DailyEntity
import com.minovex.game.mobile.data.entity.banner_Part
import app.level.repository.JPDatabaseRepository
import network.ApiClient
import api.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LibraryViewModel : ViewModel() {

    /**
     * Set true after the monthly list is written and false if that stage throws. It is left
     * unchanged when refreshMonthly is false.
     */
    var refreshSucceeded = false

    /**
     * Set true once banners are stored; nothing here resets it.
     */
    var loadCompleted = false

    val cacheLiveData: LiveData<CacheEntity> = JPDatabaseRepository.cacheDao.getByType(CacheEntity.TYPE_BANNER)

    var isRefreshing = false

    init {
        // Starts both stages as soon as the view model is created.
        refresh()
    }

    /**
     * Reads pages of 100 cached rows. Rows whose type equals banner_Part become the shared
     * placeholder, and the others are wrapped in PictureItem. cachedIn keeps the loaded pages in
     * viewModelScope, so new collectors reuse them.
     */
    @OptIn(ExperimentalPagingApi::class)
    val libraryFlow: Flow<PagingData<ListItem>> = (
        Pager(
            config = PagingConfig(pageSize = 100, enablePlaceholders = true, initialLoadSize = 100),
            remoteMediator = LibraryRemoteMediator(
                ApiClient.ApiClientHolder.instance.createService(ApiService::class.java),
                JPDatabaseRepository.database!!
            ),
            pagingSourceFactory = { JPDatabaseRepository.cacheDao.pagingSource() }
        ).flow
            .map { pagingData ->
                pagingData.map { pictureEntity ->
                    if (pictureEntity.type == banner_Part) {
                        ListItem.Placeholder.instance
                    } else {
                        ListItem.PictureItem(pictureEntity)
                    }
                }
            }
    ).distinctUntilChanged().cachedIn(viewModelScope)

    fun refresh(refreshMonthly: Boolean = true, refreshBanner: Boolean = true) {
        // The call is dropped while a refresh runs; the flag clears only after both stages.
        if (isRefreshing) return
        viewModelScope.launch {
            isRefreshing = true
            try {
                if (refreshMonthly) {
                    val api = ApiClient.ApiClientHolder.instance.createService(ApiService::class.java)
                    // 获取当前年月
                    val startDate = SimpleDateFormat("yyyy-MM", Locale.US).format(Calendar.getInstance().time)
                    // Start and end are both the current month, so one month is requested.
                    val endDate = SimpleDateFormat("yyyy-MM", Locale.US).format(Calendar.getInstance().time)

                    val response = api.getDailyList(startDate, endDate)
                    // One transaction covers every insert, so a throw from an insert or toInt
                    // rolls back the month and marks the stage failed.
                    JPDatabaseRepository.database!!.withTransaction {
                        // The index is the position in the response; for example, the third
                        // picture gets 2.
                        response.data!!.paints!!.forEachIndexed { index, pictureItem ->
                            pictureItem.index = index
                            // 将日期转为 DailyEntity
                            pictureItem.date?.let { date ->
                                val parts = date.split("-")
                                // Only dates with exactly three dash-separated parts get a
                                // DailyEntity.
                                if (parts.size == 3) {
                                    val year = parts[0].toInt()
                                    val month = parts[1].toInt()
                                    val day = parts[2].toInt()
                                    JPDatabaseRepository.cacheDao.insertDaily(
                                        DailyEntity(year, month, day, pictureItem.id)
                                    )
                                }
                            }
                            JPDatabaseRepository.cacheDao.insertPaint(pictureItem)
                        }
                    }
                    refreshSucceeded = true
                }
            } catch (e: Exception) {
                refreshSucceeded = false
            }

            // Runs whether or not the monthly stage failed.
            try {
                if (refreshBanner) {

                    val gson = Gson()
                    val response = ApiClient.ApiClientHolder.instance.createService(ApiService::class.java)
                        .getBanners()
                    JPDatabaseRepository.cacheDao.insertCache(
                        CacheEntity(
                            CacheEntity.TYPE_BANNER,
                            gson.toJson(response)
                        )
                    )
                    // COLLECTION targets go to the package DAO, PAINT and DAILY targets become
                    // picture items, and other types are skipped. These inserts are not in a
                    // transaction, so rows written before a failure remain.
                    for (banner in response.data) {
                        if (banner.type == "COLLECTION") {
                            JPDatabaseRepository.packageDao.insertCollection(banner.target)
                        } else if (banner.type == "PAINT") {

                            JPDatabaseRepository.cacheDao.insertPaint(
                                banner.target.transferToPaintItem()
                            )
                        } else if (banner.type == "DAILY") {
                            JPDatabaseRepository.cacheDao.insertPaint(
                                banner.target.transferToPaintItem()
                            )
                        }
                    }
                    loadCompleted = true
                }
            } catch (e: Exception) {
                // banner refresh failures are ignored
            }
            // Reached every time, since each stage catches its own exceptions.
            isRefreshing = false
        }
    }
}
