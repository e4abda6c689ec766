/*
 * Observes InProgressViewModel.paintsLive and checks its emissions as stages are stored. With no
 * stages it emits Resource.Empty. After a finished and an unfinished stage are inserted, it emits
 * a Success that lists only the unfinished picture. settle checks every 20 ms, idling the main
 * looper each time, until the given number of emissions has arrived.
 */
package app.inprogress

import android.os.Looper
import androidx.lifecycle.Observer
import app.gameload.Resource
import app.level.repository.JPDatabaseRepository
import com.minovex.game.mobile.data.entity.PaintsItem
import com.minovex.game.mobile.data.entity.StageEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InProgressViewModelTest {
    @Test
    fun nothingStartedIsEmptyThenOnlyUnfinishedPuzzlesAreListed() {
        JPDatabaseRepository.database = null
        val seen = mutableListOf<Resource<*>>()
        val observer = Observer<Resource<*>> { seen.add(it) }
        // observeForever needs no lifecycle owner, so the LiveData stays active for the whole
        // test.
        InProgressViewModel().paintsLive.observeForever(observer)
        fun settle(count: Int) {
            // At most 251 rounds of 20 ms, about five seconds, before the assertion runs on
            // whatever has arrived.
            for (i in 0..250) if (seen.size < count) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        }
        settle(1)
        assertSame(Resource.Empty.INSTANCE, seen.last())

        listOf("done", "half").forEach { JPDatabaseRepository.cacheDao.insertPaint(PaintsItem(it, null, "t", "r", "pack", 0)) }
        // The stage stored with true and the one stored with false decide which picture is listed:
        // only "half", stored with false, comes back.
        JPDatabaseRepository.stageDao.insertStage(StageEntity("done", "g1", true))
        JPDatabaseRepository.stageDao.insertStage(StageEntity("half", "g2", false))
        settle(2)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("half"), (seen.last() as Resource.Success<List<com.minovex.game.mobile.data.entity.PictureEntity>>).data.map { it.id })
    }
}
