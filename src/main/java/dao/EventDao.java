package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.data.entity.DynamicPropertyEntity;
import app.data.entity.EventEntity;
import app.data.entity.EventPropertyEntity;
import app.data.entity.UserPropertyEntity;

/**
 * The analytics database's queries. Events carry their time in seconds; the bounds passed in are
 * milliseconds. Each property table keeps one snapshot per commit id.
 */
@Dao
public interface EventDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEvent(EventEntity event);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUserProperty(UserPropertyEntity property);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEventProperty(EventPropertyEntity property);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDynamicProperty(DynamicPropertyEntity property);

    @Query("SELECT IFNULL(MAX(commitId), 0) FROM events")
    long getMaxEventCommitId();

    @Query("SELECT IFNULL(MAX(commitId), 0) FROM user_property")
    long getMaxUserPropertyCommitId();

    @Query("SELECT IFNULL(MAX(commitId), 0) FROM event_property")
    long getMaxCommonPropertyCommitId();

    @Query("SELECT IFNULL(MAX(commitId), 0) FROM dynamic_property")
    long getMaxDynamicPropertyCommitId();

    /** The highest commit id of the events stored since the given time. */
    @Query("SELECT IFNULL(MAX(commitId), 0) FROM events WHERE timestamp * 1000 >= :since")
    long getMaxCommitIdSince(long since);

    /**
     * The oldest commit id of the events still stored (uploaded ones are removed), or 0: the
     * history, of the three days kept before the given day's start.
     */
    @Query("SELECT IFNULL(MIN(commitId), 0) FROM events WHERE timestamp * 1000 >= :dayStart - 259200000")
    long queryCommitId(long dayStart);

    @Query("SELECT COUNT(*) FROM events WHERE commitId = :commitId")
    int countEventsByCommitId(long commitId);

    @Query("SELECT * FROM events WHERE commitId = :commitId")
    List<EventEntity> queryByCommitId(long commitId);

    /** Removes an uploaded commit's events, and says how many there were. */
    @Query("DELETE FROM events WHERE commitId = :commitId")
    int countEvents(long commitId);

    @Query("DELETE FROM events WHERE timestamp * 1000 < :before")
    void deleteEventsBefore(long before);

    @Query("SELECT * FROM user_property ORDER BY commitId")
    List<UserPropertyEntity> getUserProperties();

    @Query("SELECT * FROM event_property ORDER BY commitId")
    List<EventPropertyEntity> getCommonProperties();

    @Query("SELECT * FROM dynamic_property ORDER BY commitId")
    List<DynamicPropertyEntity> getDynamicProperties();

    /** The latest event-property snapshot, or null. */
    @Query("SELECT * FROM event_property ORDER BY commitId DESC LIMIT 1")
    EventPropertyEntity getSuperProperties();
}
