/*
 * Stores each event as a row in the SDK's event database and then asks the Dispatcher to upload.
 * The row holds the event's parameters plus its name and the network type as one JSON string. Its
 * commit id and the commit's event count are set under EventState.LOCK, the lock
 * Dispatcher.dispatch takes to close a commit.
 */
package analytics2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.drarania.learningsanalyze.repository.database.Database;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import app.analytics.Dispatcher;
import app.analytics.event.AnalyticsEvent;
import app.data.entity.EventEntity;
import app.util2.AnalyzeLogger;
import logging.EventLogger;
import manager.EventState;

/**
 * The in-house analytics provider ("learnings"): each event is stored in the SDK's database under
 * the current commit id, and the commit is uploaded once full or when its timer ends.
 */
public class LearningsEventLogger extends EventLogger {

    @Override
    public void logEvent(@NonNull AnalyticsEvent event) {
        Database database = Database.getInstance();
        // An event is skipped when shouldLog rejects it or the database does not exist yet.
        if (!shouldLog(event) || database == null) {
            return;
        }
        EventState state = EventState.Holder.instance;
        EventEntity entity = new EventEntity();
        entity.eventId = UUID.randomUUID().toString();
        // Stored in whole seconds, so 1700000000123 ms becomes 1700000000.
        entity.timestamp = System.currentTimeMillis() / 1000L;
        JSONObject data = new JSONObject();
        try {
            for (String key : event.params.keySet()) {
                data.put(key, JSONObject.wrap(event.params.get(key)));
            }
            // Written after the parameters, so a parameter named event_name or network_status is
            // overwritten.
            data.put("event_name", event.name);
            data.put("network_status", networkStatus(state.context));
        } catch (JSONException e) {
            // The event is still stored, holding whatever keys were put before the failure.
            AnalyzeLogger.log(2, "AnalyzeLog_learnings-Exception", e.toString());
        }
        entity.data = data.toString();
        // Reading the commit id, inserting and counting under one lock keeps dispatch from closing
        // the commit between these steps, so the row and the count always belong to the same
        // commit.
        synchronized (EventState.LOCK) {
            entity.commitId = state.getCommitId();
            database.eventDao().insertEvent(entity);
            state.currentEventsNum++;
        }
        Dispatcher dispatcher = Dispatcher.Holder.instance;
        // This uploads at once only if the commit is now full; otherwise the timer started next
        // uploads it, and an existing timer is left running.
        dispatcher.schedule(false);
        dispatcher.scheduleUpload(dispatcher.uploadDelay, false);
    }

    /**
     * Any connected network that is not Wi-Fi, such as Ethernet, is reported as "mobile". A
     * RuntimeException, such as a missing network-state permission, gives "unset".
     */
    private static String networkStatus(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (RuntimeException e) {
            return "unset";
        }
    }

    @NonNull
    @Override
    public String getName() {
        return "learnings";
    }
}
