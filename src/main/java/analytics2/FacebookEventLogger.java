/*
 * Sends analytics events to the Facebook app-events SDK and, when debug logging is on, echoes each
 * event with its parameters to the debug log. init copies the debug flag into AppInfoHolder and,
 * when logging is enabled, adds the app-event logging behaviors to the shared set before handing
 * over to the base class.
 */
package analytics2;

import sdk.AppInfoHolder;
import sdk.LogBehavior;

import android.content.Context;

import androidx.annotation.NonNull;

import app.analytics.event.AnalyticsEvent;
import debug.DebugLog;
import logging.EventLogger;

import com.facebook.appevents.i_2;

import java.util.HashSet;

public class FacebookEventLogger extends EventLogger {
    public final i_2 logger;

    public FacebookEventLogger(Context context) {
        super();
        this.logger = new i_2(context, null, null, null);
    }

    @Override
    public void logEvent(@NonNull AnalyticsEvent event) {
        // Events rejected by shouldLog are dropped before any SDK call or debug output.
        if (!shouldLog(event)) return;
        try {
            if (event.amount != null) {
                // amount was checked for null just above, so unboxing it to a double cannot throw
                // here.
                final double valueToSum = event.amount;
                logger.a.a(event.name, valueToSum, event.params);
            } else {
                logger.a.b(event.name, event.params);
            }
        } catch (Exception e) {
            // SDK failures are printed and swallowed, so the caller never sees them and the debug
            // echo below still runs.
            e.printStackTrace();
        }

        if (DebugLog.isLoggable()) {
            if (DebugLog.enabled) {
                final String name = event.name;
                StringBuilder params = new StringBuilder();
                if (event.params != null) {
                    for (final String key : event.params.keySet()) {
                        if (event.params.containsKey(key))
                            try {
                                final Object item = event.params.get(key);
                                params.append(key);
                                params.append(":");
                                params.append(item);
                                params.append(", ");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }
                    // Trims the trailing ", " after the last pair, so params a=1 and b=2 build
                    // "a:1, b:2, " and end as "a:1, b:2"; a non-empty buffer always ends with that
                    // separator.
                    if (params.length() > 0) params.delete(params.length() - 2, params.length());
                }
                DebugLog.log(4, "facebook send event:" + name + ", valueToSum :" + event.amount + ", " + "Bundle : {" + params.toString() + "}");
            }
        }
    }

    @Override
    public void init() {
        // The flag is copied whether or not logging is enabled, so it is also reset to false when
        // logging is off.
        AppInfoHolder.debugEnabled = DebugLog.isLoggable();
        if (DebugLog.isLoggable()) {
            LogBehavior behavior = LogBehavior.APP_EVENTS;
            HashSet<LogBehavior> behaviors = AppInfoHolder.loggingBehaviors;
            // Locks the shared set so the add and the check-then-add below happen as one step for
            // any other code that also locks it.
            synchronized (behaviors) {
                behaviors.add(behavior);
                // Debug info logging also needs debug warnings enabled
                if (behaviors.contains(LogBehavior.GRAPH_API_DEBUG_INFO)) {
                    LogBehavior warning = LogBehavior.GRAPH_API_DEBUG_WARNING;
                    if (!behaviors.contains(warning)) {
                        behaviors.add(warning);
                    }
                }
            }
        }
        // The base init runs only after the SDK logging setup above is done.
        super.init();
    }

    @Override
    @NonNull public String getName() {
        return "facebook";
    }
}
