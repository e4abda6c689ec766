package sdk;

import android.content.Context;

import com.drarania.learningsanalyze.repository.database.Database;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.data.entity.DynamicPropertyEntity;
import app.data.entity.EventPropertyEntity;
import app.data.entity.UserPropertyEntity;
import app.util2.AnalyzeLogger;
import info.AppInfo;
import manager.EventState;

/**
 * The analytics SDK's properties: the public ones (AppInfo) and the snapshots of them, of the user
 * properties and of the event properties, each stored under the commit id it starts at.
 */
public class SdkHolder {
    public volatile boolean initialized;
    public Context context;
    public AppInfo appInfo;
    public List<UserPropertyEntity> userProperties = new CopyOnWriteArrayList<>();
    public List<EventPropertyEntity> commonProperties = new CopyOnWriteArrayList<>();
    public List<DynamicPropertyEntity> dynamicProperties = new CopyOnWriteArrayList<>();
    /** The event properties now in force (the latest snapshot's). */
    public JSONObject superProperties = new JSONObject();

    public static class Holder {
        public static final SdkHolder instance = new SdkHolder();
    }

    /** Stores the public properties as they are now, under the current commit id. */
    public void saveAppInfo() {
        long commitId = EventState.Holder.instance.currentCommitId.get();
        DynamicPropertyEntity entity = new DynamicPropertyEntity(commitId, appInfo.defaultProperties().toString(),
                System.currentTimeMillis());
        Database.getInstance().eventDao().insertDynamicProperty(entity);
        dynamicProperties.removeIf(stored -> stored.commitId == commitId);
        dynamicProperties.add(entity);
    }

    public void setSuperProperties(EventPropertyEntity latest) {
        try {
            superProperties = latest == null ? new JSONObject() : new JSONObject(latest.key);
        } catch (JSONException e) {
            AnalyzeLogger.log(2, "AnalyzeLog_sample-Exception", e.toString());
        }
    }
}
