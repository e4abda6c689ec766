package app.gameload

import android.os.Looper
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import network.ServerTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicLong

@RunWith(RobolectricTestRunner::class)
class RemainTimeTimerTest {
    @Test
    fun aTrackedSaleCountsDownOnTheServerClock() {
        TimeTracker.durationMap.clear()
        ServerTime.serverTime = 1_000_000
        TimeTracker.trackDuration("pack_forest", 1_000_000 + 3600)
        TimeTracker.trackDuration("pack_forest", 5)
        try {
            assertEquals(1_003_600L, TimeTracker.durationMap["pack_forest"]!!.get())
            Thread.sleep(1500)
            shadowOf(Looper.getMainLooper()).idle()
            // under a day left: the clock moves a second a second, and each tick is published
            assertEquals(1L, TimeTracker.intervalSeconds)
            assertTrue(ServerTime.serverTime in 1_000_001..1_000_003)
            assertTrue(TimeTracker.elapsedLiveData.value!! >= 1)
        } finally {
            TimeTracker.timeJob!!.cancel()
        }
    }

    /** One tick of the timer with sales ending these many seconds from now; the interval it chose. */
    private fun tick(vararg endsIn: Long): Long {
        TimeTracker.durationMap.clear()
        TimeTracker.intervalSeconds = 30
        ServerTime.serverTime = 1_000_000
        endsIn.forEachIndexed { i, s -> TimeTracker.durationMap["p$i"] = AtomicLong(1_000_000 + s) }
        runBlocking {
            val job = launch { runTimer() }
            yield()
            job.cancel()
        }
        assertEquals(1_000_000 + TimeTracker.intervalSeconds, ServerTime.serverTime)
        return TimeTracker.intervalSeconds
    }

    @Test
    fun theTickWaitsUntilTheNearestSaleIsADayFromItsEnd() {
        val day = 24 * 3600L
        assertEquals(30L, tick(5 * day))
        assertEquals(10L, tick(5 * day, day + 10))
        assertEquals(1L, tick(day + 10, day - 1))
        // exactly a day away: the tick still moves the clock
        assertEquals(1L, tick(day))
    }
}
