/*
 * Groups player callback types; Listener is marked for main-thread use.
 */
package video.render;

import androidx.annotation.MainThread;

public interface PlayerCallbacks {

    @MainThread
    interface Listener {
    }
}
