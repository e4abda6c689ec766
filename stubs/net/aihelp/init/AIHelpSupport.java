package net.aihelp.init;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import net.aihelp.ui.listener.OnAIHelpInitializedCallback;

/**
 * Stand-in for the AIHelp SDK (a closed help-desk service that can't be had): init keeps the
 * app's keys and tells the initialised callback on the main thread; show opens no help desk, it
 * notes the entrance shown and marks the messages read; no support messages ever arrive, so the
 * unread count stays at what was noted.
 */
public final class AIHelpSupport {
    private static OnAIHelpInitializedCallback initializedCallback;
    public static String appKey;
    public static String domain;
    public static String appId;
    public static String shownEntrance;
    private static int unreadCount;

    private AIHelpSupport() {
    }

    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
        initializedCallback = callback;
    }

    public static void init(Activity activity, String appKey, String domain, String appId) {
        AIHelpSupport.appKey = appKey;
        AIHelpSupport.domain = domain;
        AIHelpSupport.appId = appId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (initializedCallback != null) {
                initializedCallback.onAIHelpInitialized();
            }
        });
    }

    public static void show(String entranceId) {
        shownEntrance = entranceId;
        unreadCount = 0;
    }

    /** The support messages not read yet. */
    public static int getUnreadMessageCount() {
        return unreadCount;
    }
}
