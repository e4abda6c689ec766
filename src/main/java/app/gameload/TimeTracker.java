/*
 * Records a starting duration per id in durationMap and starts one background timer coroutine on
 * first use.
 */
package app.gameload;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class TimeTracker {
    public static final TimeTracker INSTANCE = null;
    public static final MutableLiveData<Long> elapsedLiveData = new MutableLiveData(0L);
    public static final ConcurrentHashMap<String, AtomicLong> durationMap =
            new ConcurrentHashMap();
    public static long intervalSeconds = 30L;
    public static Job timeJob;
    public static boolean started;

    public static final void trackDuration(String id, long duration) {
        // Only the first duration for an id is kept; later calls with the same id leave the stored
        // value as it is.
        if (!durationMap.containsKey(id)) {
            durationMap.put(id, new AtomicLong(duration));
        }

        if (!started) {
            if (timeJob == null) {
                // The job is created lazy on the Default dispatcher, so it runs the
                // RemainTimeTimer block only once start() is called below. Setting started then
                // stops the job from being created or started again.
                timeJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, new RemainTimeTimer(null));
            }

            Job job = timeJob;

            if (!job.isActive()) {
                job = timeJob;

                job.start();
            }

            started = true;
        }

    }
}
