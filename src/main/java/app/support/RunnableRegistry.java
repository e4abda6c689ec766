/*
 * Shared registry mapping names to runnables, with a parallel set of the names.
 */
package app.support;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class RunnableRegistry {
    public final Map<String, Runnable> runnables;
    public final Set<String> keys;

    public RunnableRegistry(DefaultConstructorMarker marker) {
        runnables = new ArrayMap<>();
        keys = new ArraySet<>();
    }

    public static class InstanceHolder {
        // shared registry instance
        public static final RunnableRegistry instance = new RunnableRegistry(null);
    }

    /**
     * An unknown name does nothing. The runnable runs while holding this instance's lock, and its
     * entry and key are removed only after it returns, so if it throws, both stay registered.
     */
    public final void runAndRemove(String runnableName) {
        synchronized (this) {
            Runnable runnable = runnables.get(runnableName);
            if (runnable == null) {
                return;
            }
            runnable.run();
            runnables.remove(runnableName);
            keys.remove(runnableName);
        }
    }

}
