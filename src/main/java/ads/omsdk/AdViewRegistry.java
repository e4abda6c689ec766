/*
 * Maps integer view ids to entries that pair a View with its SessionInfo and an optional
 * SessionListener. Callers fill the public map directly and take entries out through removeEntry.
 */
package ads.omsdk;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.HashMap;

import java.util.Map;

import ads.tracking.SessionInfo;
import ads.tracking.SessionListener;

public class AdViewRegistry {

    @NonNull
    public Map<Integer, ViewEntry> entries = new HashMap<>();

    /**
     * Removes and returns the Entry for the passed in view id.
     */
    @Nullable
    public ViewEntry removeEntry(@NonNull Integer id) {
        // Returns null when no entry exists for the id.
        return entries.remove(id);
    }

    public static class ViewEntry {
        @NonNull
        public View view;

        @NonNull
        public SessionInfo sessionInfo;

        /**
         * The constructor does not set the listener, so it stays null until assigned.
         */
        @Nullable
        public SessionListener listener;

        public ViewEntry(@NonNull View view, @NonNull SessionInfo sessionInfo) {
            this.view = view;
            this.sessionInfo = sessionInfo;
        }
    }
}
