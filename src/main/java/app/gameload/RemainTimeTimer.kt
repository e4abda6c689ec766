/*
 * Runs a loop, until its coroutine is cancelled, that advances the shared ServerTime clock and
 * bumps an elapsed counter. Between ticks it sleeps TimeTracker.intervalSeconds seconds. While
 * that interval is above one, it is shrunk so that no deadline in durationMap slips past the point
 * one day before it unseen. Once any deadline is within a day, the interval drops to one.
 */
package app.gameload

import app.gameload.TimeTracker as RemainTimeManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import network.ServerTime

/** The timer job's body, started by TimeTracker.trackDuration. */
class RemainTimeTimer(completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.runTimer()
}

suspend fun CoroutineScope.runTimer() {
    while (isActive) {
        try {
            // This loop only ever lowers the interval, so once it reaches 1 the recalculation is
            // skipped from then on.
            if (RemainTimeManager.intervalSeconds > 1) {
                for (entity in RemainTimeManager.durationMap) {
                    val key = entity.key
                    val value = entity.value
                    // For example, with serverTime 1000 and a deadline of 91000, remainTime is
                    // 90000, which is 3600 above a day, so a larger interval is capped at 3600.
                    val remainTime = value.get() - ServerTime.serverTime
                    if (remainTime < 24 * 3600) {
                        RemainTimeManager.intervalSeconds = 1
                        break
                    }
                    if (remainTime - 24 * 3600 < RemainTimeManager.intervalSeconds) {
                        RemainTimeManager.intervalSeconds = remainTime - 24 * 3600
                    }
                }
                // A deadline exactly one day away yields 0, and this clamp keeps the delay
                // positive.
                if (RemainTimeManager.intervalSeconds < 1) {
                    RemainTimeManager.intervalSeconds = 1
                }
            }
            // The clock advances locally by the step rather than being re-read. The counter rises
            // by one per tick, whatever the step.
            ServerTime.serverTime += RemainTimeManager.intervalSeconds
            RemainTimeManager.elapsedLiveData.postValue(RemainTimeManager.elapsedLiveData.value!!.plus(1))
            delay(1000 * RemainTimeManager.intervalSeconds)
        } catch (e: Exception) {
            // keep the timer running
        }
    }
}
