package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.minovex.game.mobile.data.entity.CacheEntity;
import com.minovex.game.mobile.data.entity.DailyEntity;
import com.minovex.game.mobile.data.entity.PaintsItem;
import com.minovex.game.mobile.data.entity.PictureEntity;
import com.minovex.game.mobile.data.entity.UniqueShowEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The cached server content: JSON answers by type, pictures, daily pictures, the library list and
 * the once-only event marks. A picture row comes with its stage columns, null when never played.
 */
@Dao
public interface CacheDao {
    @Query("SELECT * FROM paints_cache WHERE id = :id")
    PaintsItem getPaintsItem(String id);

    @Query("SELECT p.*, s.game_id, s.is_completed, s.is_ever_completed, s.progress, s.lastSaveTime FROM daily d"
            + " JOIN paints_cache p ON p.id = d.picId LEFT JOIN stage s ON s.id = p.id"
            + " WHERE d.year = :year AND d.month = :month AND d.day = :day")
    PictureEntity findDailyPicture(int year, int month, int day);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDaily(DailyEntity daily);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPaint(PaintsItem item);

    @Query("SELECT * FROM cache WHERE type = :type")
    LiveData<CacheEntity> getByType(String type);

    @Query("SELECT * FROM cache WHERE type = :type")
    CacheEntity getCacheByType(String type);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCache(CacheEntity cache);

    /** The library list in position order: the banner row, then the pictures. */
    @Query("SELECT l.id, l.type, l.position, p.date, p.thumbnail, p.resource, p.package_id, p.`index`, p.badge,"
            + " p.schedule_type, s.game_id, s.is_completed, s.is_ever_completed, s.progress, s.lastSaveTime"
            + " FROM library l LEFT JOIN paints_cache p ON p.id = l.id LEFT JOIN stage s ON s.id = l.id"
            + " ORDER BY l.position")
    DataSource.Factory<Integer, PictureEntity> libraryPictures();

    /** room-paging, which would make a PagingSource of the query itself, is not to be had. */
    default PagingSource<Integer, PictureEntity> pagingSource() {
        return libraryPictures().asPagingSourceFactory().invoke();
    }

    @Query("SELECT * FROM unique_anaylize WHERE id = :id AND type = :type")
    UniqueShowEntity getUniqueShowEntity(String id, int type);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUniqueShowEntity(UniqueShowEntity entity);

    /** The pictures the user has started, the last saved first. */
    @Query("SELECT p.*, s.game_id, s.is_completed, s.is_ever_completed, s.progress, s.lastSaveTime FROM stage s"
            + " JOIN paints_cache p ON p.id = s.id ORDER BY s.lastSaveTime DESC")
    Flow<List<PictureEntity>> observeAll();
}
