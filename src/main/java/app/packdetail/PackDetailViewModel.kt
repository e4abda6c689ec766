/*
 * Keeps the state for one collection, keyed by collectionId. Picture rows from the game DAO become
 * Resource values, and paintsMediator takes them as one source, through the observer types shown.
 * refreshCollection posts the Loading, Empty and Error states to the second source,
 * paintsLiveData. refreshCollection also fetches the collection from the API and replaces the
 * stored pictures, and the database flow then emits the new rows. Other values report whether a
 * package row exists and how many pictures are completed.
 */
package app.packdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.room.withTransaction
import app.daily.LiveDataObserver
import app.gameload.Resource
import app.level.repository.JPDatabaseRepository
import app.ui2.BindingObserver
import com.minovex.game.mobile.data.entity.PackageEntity
import com.minovex.game.mobile.data.entity.PictureEntity
import flowutil.adaptFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import network.ApiClient
import api.ApiService

class PackDetailViewModel(var collectionId: String) : ViewModel() {
    val paintsLiveData: MutableLiveData<Resource<List<PictureEntity>>> = MutableLiveData()
    /**
     * JPDatabaseRepository.database must already be set when the view model is built, or the !!
     * throws.
     */
    private val paintsFlow = JPDatabaseRepository.database!!.gameDao()
        .observePictures(collectionId).convertToResin().adaptFlow()
    val paintsMediator = MediatorLiveData<Resource<List<PictureEntity>>>().apply {
        addSource(paintsFlow.asLiveData(), BindingObserver(this@PackDetailViewModel))
        addSource(paintsLiveData, LiveDataObserver(this@PackDetailViewModel))
    }
    /**
     * Emits true while a package row for collectionId is stored and false when the DAO emits null.
     */
    val packageExistsFlow =
        JPDatabaseRepository.getPackageDao()
            .observePackage(collectionId)
            .convertToResin()
            .adaptFlow()
    val packageExistsLiveData: LiveData<Boolean> = packageExistsFlow.asLiveData()

    /**
     * Example: Success with three pictures, two of them with isCompleted true, gives 2. Null or
     * false counts as 0, and any non-Success state gives 0.
     */
    val completedCountLiveData: LiveData<Int> = paintsMediator.map {
        if (it is Resource.Success) {
            it.data.sumBy { p -> if (p.isCompleted == true) 1 else 0 }
        } else 0
    }

    lateinit var collectionCache: PackageEntity


    suspend fun refreshCollection() {
        try {
            // postValue lets this run on a background coroutine.
            paintsLiveData.postValue(Resource.Loading.INSTANCE as Resource<List<PictureEntity>>)
            val paints =
                ApiClient.ApiClientHolder.instance.createService(ApiService::class.java).getCollection(collectionId).body()!!
            val database = JPDatabaseRepository.database!!

            // The delete and the inserts commit together, so a failed insert rolls the delete
            // back.
            database.withTransaction {
                val dao = database.gameDao()
                dao.deleteByCollectionId(collectionId)
                paints.data!!.paints!!.forEachIndexed { index, paint ->
                    paint.collection_id = collectionId
                    // The order of the API list is kept, so the third paint gets index 2.
                    paint.index = index
                    dao.insertPaint(paint)
                }
            }
            // Only an empty server list posts here. A non-empty list reaches the UI through
            // paintsFlow.
            if (paints.data!!.paints!!.isEmpty()) {
                paintsLiveData.postValue(Resource.Empty.INSTANCE as Resource<List<PictureEntity>>)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure above, including the !! assertions, ends as Error.
            paintsLiveData.postValue(Resource.Error(e) as Resource<List<PictureEntity>>)
        }

    }


    /**
     * An empty list maps to Idle and a non-empty list to Success. An upstream exception is emitted
     * as Error instead of ending collection with a throw.
     */
    private fun Flow<List<PictureEntity>>.convertToResin(): Flow<Resource<List<PictureEntity>>> =
        object : Flow<Resource<List<PictureEntity>>> {
            override suspend fun collect(collector: FlowCollector<Resource<List<PictureEntity>>>) =
                collect(object : FlowCollector<List<PictureEntity>> {
                    override suspend fun emit(value: List<PictureEntity>) {
                        collector.emit(
                            if (value.isEmpty()) Resource.Idle.INSTANCE as Resource<List<PictureEntity>>
                            else Resource.Success(
                                value
                            )
                        )
                    }
                })

        }.catch { this.emit(Resource.Error(it) as Resource<List<PictureEntity>>) }

    /**
     * Both overloads erase to the same JVM signature, so this one needs a distinct JVM name.
     */
    @JvmName("convertToExists")
    private fun Flow<PackageEntity?>.convertToResin(): Flow<Boolean> =
        object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) =
                collect(object : FlowCollector<PackageEntity?> {
                    override suspend fun emit(value: PackageEntity?) {
                        collector.emit(value != null)
                    }
                })
        }

}
