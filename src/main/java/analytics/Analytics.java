package analytics;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.analytics.event.AnalyticsEvent;
import app.prefs.PrefsHelper;
import app.util2.AnalyzeLogger;
import info.AppInfo;
import logging.EventLogger;
import sdk.SdkHolder;

/** The analytics SDK's facade: the providers events go to, and the user's ids. */
public final class Analytics {

    /** The providers (learnings, facebook, ...), registered at app start. */
    public static final List<EventLogger> handlers = new CopyOnWriteArrayList<>();

    /** Hands the event to the provider of that name; none of that name: it is dropped. */
    public static void send(String name, AnalyticsEvent event) {
        for (EventLogger handler : handlers) {
            if (handler.getName().equals(name)) {
                handler.logEvent(event);
                return;
            }
        }
        AnalyzeLogger.log(3, "Analytics", "no provider " + name + " for " + event.name);
    }

    /** The user's learnings id, "unset" until the SDK knows it. */
    public static String getLearningsId() {
        AppInfo info = SdkHolder.Holder.instance.appInfo;
        return info == null ? "unset" : info.learningsId;
    }

    /** The user's local id (LUID): kept in the public properties once it is known or changes. */
    public static void setLuid(String luid) {
        SdkHolder holder = SdkHolder.Holder.instance;
        AppInfo info = holder.appInfo;
        if (info != null && !TextUtils.isEmpty(luid) && !luid.equals(info.luid)) {
            info.luid = luid;
            PrefsHelper.InstanceHolder.instance.putString(info.context, "learnings_analyze", "key_luid", luid);
            holder.saveAppInfo();
        }
    }

    private Analytics() {
    }
}
