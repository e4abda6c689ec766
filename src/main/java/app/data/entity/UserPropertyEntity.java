/*
 * Room entity for the user_property table: a commitId supplied by the caller as primary key, a key
 * column holding JSON text and a timestamp. parseJson turns that text into a JSONObject on demand.
 */
package app.data.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.util2.AnalyzeLogger;

import org.json.JSONException;
import org.json.JSONObject;

@Entity(tableName = "user_property")
public class UserPropertyEntity {

    @PrimaryKey
    public long commitId;

    @ColumnInfo
    public String key;

    @ColumnInfo
    public long timestamp;

    public UserPropertyEntity(long commitId, String key, long timestamp) {
        this.commitId = commitId;
        this.key = key;
        this.timestamp = timestamp;
    }

    /**
     * Parses key afresh on each call, so edits to the returned object are not written back to key.
     * On a JSONException it logs at level 2 and returns an empty JSONObject, so callers get an
     * object rather than an exception.
     */
    public JSONObject parseJson() {
        try {
            return new JSONObject(key);
        } catch (JSONException e) {
            AnalyzeLogger.log(2, "AnalyzeLog_learnings-Exception", e.toString());
        }
        return new JSONObject();
    }

    @Override
    @NonNull
    public String toString() {
        return "commitId = " + commitId + '\n' +
                "key = " + key + '\n' +
                "timestamp = " + timestamp;
    }
}
