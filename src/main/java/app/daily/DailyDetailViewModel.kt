/*
 * Shows one month of daily pictures, with the month given as a "yyyy-MM" string. The init block
 * parses that string into year, month, day count and title, then builds a database flow of that
 * month's pictures wrapped in Resource states. refreshDaily downloads the month and writes it to
 * the database, which makes dailyFlow emit again, while pictureState carries its own Loading,
 * Empty and Error states. combinedState merges both sources, and completedCount derives from it.
 */
package app.daily

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.room.withTransaction
import app.gameload.DateUtils
import app.gameload.Resource
import app.level.repository.JPDatabaseRepository
import app.ui2.BindingObserver
import com.minovex.game.mobile.JPApplication
import com.minovex.game.mobile.data.entity.DailyEntity
import com.minovex.game.mobile.data.entity.PictureEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import network.ApiClient
import api.ApiService
import java.text.SimpleDateFormat
import java.util.Calendar

class DailyDetailViewModel(dailyStr: String) : ViewModel() {
    @JvmField
    var month = dailyStr

    //number of days in the month
    @JvmField
    var daysInMonth = 30

    //month title, with the year appended when the month is not in the current year
    var monthTitle = ""

    val pictureState = MutableLiveData<Resource<List<PictureEntity>>>()

    val dailyFlow: Flow<Resource<List<PictureEntity>>>

    init {
        // Fallback values used if parsing fails; daysInMonth then stays 30 and monthTitle stays
        // empty.
        var y = 2023
        var m = 12
        try {
            val sdf = SimpleDateFormat("yyyy-MM")
            val date = sdf.parse(month)
            val calendar: Calendar = Calendar.getInstance()
            // Read before calendar.time is replaced, so this is the current year, not the parsed
            // one.
            val currentY = calendar.get(Calendar.YEAR)
            calendar.time = date

            y = calendar.get(Calendar.YEAR)
            m = calendar.get(Calendar.MONTH) + 1 //January is Zero so need to add 1 to get real month
            // For example, "2024-02" gives 29.
            daysInMonth = calendar.getActualMaximum(Calendar.DATE)
            // For "2024-03", the title is just the month name when the current year is 2024, and
            // the name followed by " 2024" in any other year.
            monthTitle = if (currentY == y) {
                DateUtils.getMonthName(JPApplication.getApplicationOrFind(), m)!!
            } else {
                "${DateUtils.getMonthName(JPApplication.getApplicationOrFind(), m)!!} $y"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An empty query result maps to Idle, not Empty. A query failure is emitted as Error,
        // after which the flow completes.
        dailyFlow = (
            JPDatabaseRepository.database!!.gameDao()
                .getPaintsByMonth(y, m)
                .map { (if (it.isEmpty()) Resource.Idle.INSTANCE else Resource.Success(it)) as Resource<List<PictureEntity>> }
                .catch { emit(Resource.Error(it) as Resource<List<PictureEntity>>) }
        ).distinctUntilChanged()
    }

    @JvmField
    val combinedState = MediatorLiveData<Resource<List<PictureEntity>>>().apply {
        // Idle until either source delivers a value.
        value = Resource.Idle.INSTANCE as Resource<List<PictureEntity>>
        addSource(dailyFlow.asLiveData(), LiveDataObserver(this@DailyDetailViewModel))
        addSource(pictureState, BindingObserver(this@DailyDetailViewModel))
    }
    val completedCount: LiveData<Int> = combinedState.map { input ->
        var count = 0
        // Every state other than Success counts as 0.
        if (input is Resource.Success) {
            val list: List<PictureEntity> = input.data
            for (picture in list) {
                // A null isCompleted counts as not completed.
                if (picture.isCompleted == true) {
                    count++
                }
            }
        }
        count
    }

     /**
      * Must be called from a coroutine. A successful non-empty download posts no Success here; the
      * data reaches combinedState through dailyFlow once it is inserted.
      */
     suspend fun refreshDaily() {
        try {
            pictureState.postValue(Resource.Loading.INSTANCE as Resource<List<PictureEntity>>)
            val apiService = ApiClient.ApiClientHolder.instance.createService(ApiService::class.java)
            val dailyResponse = apiService.getDailyList(month, month)
            val database = JPDatabaseRepository.database!!

            database.withTransaction {
                // Each paint gets its position in the response order before it is inserted.
                var index = 0
                dailyResponse.data!!.paints!!.forEach { item ->
                    item.index = index
                    val dateStr = item.date
                    if (dateStr != null) {
                        val dateArray = dateStr.split("-")
                        // Dates not split into exactly three parts get no DailyEntity, but the
                        // paint is still inserted. A non-numeric part throws inside the
                        // transaction, so nothing from this call is saved.
                        if (dateArray.size == 3) {
                            val year = dateArray[0].toInt()
                            // This local shadows the month field only inside this block.
                            val month = dateArray[1].toInt()
                            val day = dateArray[2].toInt()
                            JPDatabaseRepository.getCacheDao().insertDaily(
                                DailyEntity(
                                    year,
                                    month,
                                    day,
                                    item.id
                                )
                            )
                        }
                    }
                    JPDatabaseRepository.database!!.gameDao().insertPaint(item)
                    index++
                }
            }
            if (dailyResponse.data!!.paints!!.isEmpty()) {
                pictureState.postValue(Resource.Empty.INSTANCE as Resource<List<PictureEntity>>)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A null data or paints field in the response also ends up here as an Error.
            pictureState.postValue(Resource.Error(e) as Resource<List<PictureEntity>>)
        }

    }
}
