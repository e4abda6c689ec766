package manager;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

import app.prefs.PrefsHelper;

/** Where the analytics SDK stands: the commit id new events go under, and how many it holds. */
public class EventState {
    /** Held while an event is stored under the current commit id, or that id is closed. */
    public static final Object LOCK = new Object();
    public Context context;
    public final AtomicLong currentCommitId = new AtomicLong(1L);
    public volatile int currentEventsNum;

    public static class Holder {
        public static final EventState instance = new EventState();
    }

    public long getCommitId() {
        return currentCommitId.get();
    }

    /** Closes the current commit: new events go under the next id, which is kept for the next start. */
    public void increaseCommitId() {
        synchronized (LOCK) {
            long next = currentCommitId.incrementAndGet();
            currentEventsNum = 0;
            PrefsHelper.InstanceHolder.instance.putLong(context, "learnings_analyze", "event_bundle_sequence_id", next);
        }
    }
}
