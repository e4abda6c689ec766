// Stand-in for a class of the Facebook SDK (its app-event store, under a shrunk name), closed and not to be had: called members only.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The app events persisted until they are sent; the SDK sends none here, so they stay in memory. */
public class f_2 {
    private static Persisted stored = new Persisted();

    public static synchronized Persisted a() {
        Persisted persisted = stored;
        stored = new Persisted();
        return persisted;
    }

    public static synchronized void b(Persisted persisted) {
        stored = persisted;
    }

    /** The persisted events, per key. */
    public static final class Persisted {
        public final HashMap<Object, List<Object>> events = new HashMap<>();

        public void a(Object key, List<Object> added) {
            List<Object> list = events.get(key);
            if (list == null) {
                list = new ArrayList<>();
                events.put(key, list);
            }
            list.addAll(added);
        }
    }
}
