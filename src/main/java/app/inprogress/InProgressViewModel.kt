/*
 * Exposes the in-progress pictures from the stage DAO as LiveData of Resource. PaintsFlow wraps
 * each list as Empty or Success, an upstream failure becomes one Error, and repeated equal results
 * are dropped.
 */
package app.inprogress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.gameload.Resource
import app.level.repository.JPDatabaseRepository
import com.minovex.game.mobile.data.entity.PictureEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged

class InProgressViewModel : ViewModel() {

    // 出错时发送Resource.Error
    private val paintsFlow: Flow<Resource<List<PictureEntity>>> =
        PaintsFlow(JPDatabaseRepository.getStageDao().getInProgressFlow())
            .catch { emit(Resource.Error(it) as Resource<List<PictureEntity>>) }.distinctUntilChanged()

    /**
     * This LiveData collects the flow only while it has active observers; JvmField exposes it to
     * Java as a plain field.
     */
    @JvmField
    val paintsLive = paintsFlow.asLiveData()

    // 将图片列表映射为Resource：空列表为Empty，否则为Success
    class PaintsFlow(private val flow: Flow<List<PictureEntity>>) :
        Flow<Resource<List<PictureEntity>>> {
        override suspend fun collect(collector: FlowCollector<Resource<List<PictureEntity>>>) {
            // Each database emission passes through PaintsMapper, yielding exactly one Resource
            // downstream.
            flow.collect(PaintsMapper(collector))
        }

        class PaintsMapper(
            private val collector: FlowCollector<Resource<List<PictureEntity>>>
        ) :
            FlowCollector<List<PictureEntity>> {
            override suspend fun emit(value: List<PictureEntity>) {
                // Successive empty lists map to the same Empty instance, so distinctUntilChanged
                // passes only the first.
                collector.emit(if (value.isEmpty()) Resource.Empty.INSTANCE as Resource<List<PictureEntity>> else Resource.Success(value))
            }
        }
    }
}
