// Stand-in for a class of the Facebook SDK (its app-event collection, under a shrunk name), closed and not to be had: called members only.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/** The pending app events, per access token and app id. */
public class e_2 {
    private final HashMap<Object, Session> sessions = new HashMap<>();

    public e_2(int mask, Object marker) {
    }

    public Set<Object> f() {
        return sessions.keySet();
    }

    public Session c(Object key) {
        return sessions.get(key);
    }

    /** One key's pending events. */
    public static final class Session {
        public List<Object> c = new ArrayList<>();
    }
}
