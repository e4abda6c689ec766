/*
 * Room entity for rows of the dynamic_property table: a commitId supplied by the caller as primary
 * key, a key string and a timestamp. Its toString prints commitId and key but leaves out the
 * timestamp.
 */
package app.data.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "dynamic_property")
public class DynamicPropertyEntity {

    @PrimaryKey
    public long commitId;

    @ColumnInfo
    public String key;

    @ColumnInfo
    public long timestamp;

    public DynamicPropertyEntity(long commitId, String key, long timestamp) {
        this.commitId = commitId;
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    @NonNull
    public String toString() {
        return "commitId = " + commitId + '\n' +
                "key = " + key;
    }
}
