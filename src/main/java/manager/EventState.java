package manager;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

/** Where the analytics SDK stands: the commit id new events go under, and how many it holds. */
public class EventState {
    public Context context;
    public final AtomicLong currentCommitId = new AtomicLong(1L);
    public volatile int currentEventsNum;

    public static class Holder {
        public static final EventState instance = new EventState();
    }
}
