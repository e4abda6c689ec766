/*
 * Room queries over the picture tables. The pictures of a pack or of a month come back as live
 * Flows joined to the stage table for play state, and the library list can be stored, looked up
 * and cleared.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.minovex.game.mobile.data.entity.LibraryEntity;
import com.minovex.game.mobile.data.entity.PaintsItem;
import com.minovex.game.mobile.data.entity.PaintsItemKt;
import com.minovex.game.mobile.data.entity.PictureEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The pictures the screens list: the library rows, the pictures of a pack and of a month.
 */
@Dao
public interface GameDao {
    /**
     * A picture with the same id replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPaint(PaintsItem item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLibrary(LibraryEntity entity);

    /**
     * Returns null when the picture has no library row.
     */
    @Query("SELECT * FROM library WHERE id = :picId")
    LibraryEntity findLibraryEntity(String picId);

    /**
     * Deletes every row whose type differs from keptType, so only the rows of that one type
     * remain.
     */
    @Query("DELETE FROM library WHERE type != :keptType")
    void deleteLibraryExcept(String keptType);

    /** Empties the library list but for its banner row. */
    default void clearLibrary() {
        deleteLibraryExcept(PaintsItemKt.getBanner_Part());
    }

    /**
     * The stage join is a LEFT JOIN, so a pack's pictures that were never played still appear,
     * with null stage columns. They are sorted by their index in the pack.
     */
    @Query("SELECT p.*, s.game_id, s.is_completed, s.is_ever_completed, s.progress, s.lastSaveTime FROM paints_cache p"
            + " LEFT JOIN stage s ON s.id = p.id WHERE p.package_id = :collectionId ORDER BY p.`index`")
    Flow<List<PictureEntity>> observePictures(String collectionId);

    /**
     * Only the cached pictures are removed; the shown query leaves stage rows and play progress
     * alone.
     */
    @Query("DELETE FROM paints_cache WHERE package_id = :collectionId")
    void deleteByCollectionId(String collectionId);

    /**
     * The daily-to-picture join is an inner join, so a day whose picture is not in paints_cache is
     * left out of the month.
     */
    @Query("SELECT p.*, s.game_id, s.is_completed, s.is_ever_completed, s.progress, s.lastSaveTime FROM daily d"
            + " JOIN paints_cache p ON p.id = d.picId LEFT JOIN stage s ON s.id = p.id"
            + " WHERE d.year = :year AND d.month = :month ORDER BY d.day")
    Flow<List<PictureEntity>> getPaintsByMonth(int year, int month);
}
