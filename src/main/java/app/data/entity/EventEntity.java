/*
 * Room entity for the events table, keyed by a non-null eventId string, holding a commitId, a data
 * string and a timestamp. Room fills the public fields directly; toString omits the timestamp.
 */
package app.data.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "events")
public class EventEntity {
    
    @NonNull
    @PrimaryKey
    public String eventId;
    
    @ColumnInfo
    public long commitId;
    
    @ColumnInfo
    public String data;

    @ColumnInfo
    public long timestamp;
    
    @Override
    @NonNull
    public String toString() {
        return "commitId = " + commitId + '\n' +
                "eventId = " + eventId + '\n' +
                "data = " + data;
    }
}
