package app.gameload;

import androidx.lifecycle.MutableLiveData;

import dg.u_2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import nh.j1_2;
import nh.s0_2;

public final class TimeTracker {
    public static final TimeTracker INSTANCE = null;
    public static final MutableLiveData<Long> elapsedLiveData = new MutableLiveData(0L);
    public static final ConcurrentHashMap<String, AtomicLong> durationMap =
            new ConcurrentHashMap();
    public static long intervalSeconds = 30L;
    public static j1_2 timeJob;
    public static boolean started;

    /**
     * Only the first duration stored for an id is kept. The timer job is created once and started
     * once, guarded by started, which is only ever set to true here.
     */
    public static final void trackDuration(String id, long duration) {
        if (!durationMap.containsKey(id)) {
            durationMap.put(id, new AtomicLong(duration));
        }

        if (!started) {
            if (timeJob == null) {
                timeJob = kotlinx.coroutines.a_2.d(u_2.a(s0_2.b), null, 2, new RemainTimeTimer(null), 1, null);
            }

            j1_2 job = timeJob;

            if (!job.isActive()) {
                job = timeJob;

                job.start();
            }

            started = true;
        }

    }
}
