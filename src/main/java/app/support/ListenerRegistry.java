/*
 * Keeps a shared, duplicate-free list of show/hide listeners, guarded by synchronizing on the list
 * itself. The single instance lives in InstanceHolder.
 */
package app.support;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class ListenerRegistry {
    public final List<Listener> listeners;
    public volatile boolean paused;
    public volatile boolean started;
    public int state;
    public Application application;

    public ListenerRegistry(DefaultConstructorMarker marker) {
        listeners = new ArrayList<>();
    }

    public interface Listener {
        void onShow();

        void onHide();
    }

    /**
     * Listener that ignores both callbacks.
     */
    public static class NoOpListener implements Listener {
        @Override
        public void onShow() {
        }

        @Override
        public void onHide() {
        }
    }

    /**
     * contains compares with equals, so adding an equal listener a second time is ignored.
     */
    public void addListener(Listener classtype) {
        synchronized (listeners) {
            if (listeners.contains(classtype)) {
                return;
            }
            listeners.add(classtype);
        }
    }

    /**
     * Returns null, not an empty array, when no listener is registered, so callers must check.
     * toArray copies, so later adds do not change a returned snapshot.
     */
    public final Object[] getListenersSnapshot() {
        synchronized (listeners) {
            if (listeners.isEmpty()) {
                return null;
            }
            return listeners.toArray();
        }
    }

    public static class InstanceHolder {
        // shared registry instance
        public static final ListenerRegistry instance = new ListenerRegistry(null);
    }
}
