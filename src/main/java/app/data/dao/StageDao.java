package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.minovex.game.mobile.data.entity.GameContentEntity;
import com.minovex.game.mobile.data.entity.GameEntity;
import com.minovex.game.mobile.data.entity.PictureEntity;
import com.minovex.game.mobile.data.entity.StageEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The user's progress: a stage row per picture played, its game and the saved board.
 */
@Dao
public interface StageDao {
    @Query("SELECT * FROM stage WHERE id = :id")
    StageEntity getStageById(String id);

    @Query("SELECT * FROM game WHERE game_id = :gameId")
    GameEntity getGameByGameId(String gameId);

    @Query("SELECT * FROM gameContent WHERE game_id = :gameId")
    GameContentEntity getContentByGameId(String gameId);

    @Query("SELECT COUNT(*) FROM stage")
    int stageCount();

    /** The pictures of a collection not started yet, in collection order. */
    @Query("SELECT p.*, s.game_id, s.is_completed, s.is_ever_completed, s.progress, s.lastSaveTime FROM paints_cache p"
            + " LEFT JOIN stage s ON s.id = p.id WHERE p.package_id = :collectionId AND s.id IS NULL ORDER BY p.`index`")
    List<PictureEntity> getCollectionPictures(String collectionId);

    /** The pictures of the other collections not started yet. */
    @Query("SELECT p.*, s.game_id, s.is_completed, s.is_ever_completed, s.progress, s.lastSaveTime FROM paints_cache p"
            + " LEFT JOIN stage s ON s.id = p.id WHERE p.package_id != :collectionId AND s.id IS NULL ORDER BY p.`index`")
    List<PictureEntity> getFallbackPictures(String collectionId);

    @Query("SELECT id FROM paints_cache WHERE package_id = :packageId")
    List<String> getIdsByPackage(String packageId);

    @Query("DELETE FROM stage WHERE id = :picId")
    void deleteStageData(String picId);

    @Query("DELETE FROM paints_cache WHERE id = :picId")
    void deleteCollectionPics(String picId);

    @Query("DELETE FROM gameContent WHERE pic_id = :picId")
    void deleteCollectionCache(String picId);

    /** The started pictures not completed, the last saved first. */
    @Query("SELECT p.*, s.game_id, s.is_completed, s.is_ever_completed, s.progress, s.lastSaveTime FROM stage s"
            + " JOIN paints_cache p ON p.id = s.id WHERE s.is_completed = 0 ORDER BY s.lastSaveTime DESC")
    Flow<List<PictureEntity>> getInProgressFlow();

    @Query("SELECT COUNT(*) FROM stage s JOIN paints_cache p ON p.id = s.id"
            + " WHERE p.package_id = :packageId AND s.is_completed = 1")
    int getPaintedCount(String packageId);

    /** An owned pack's picture count becomes the number of its pictures stored, when there are any. */
    @Query("UPDATE package_get SET paint_count = (SELECT COUNT(*) FROM paints_cache WHERE package_id = :packageId)"
            + " WHERE id = :packageId AND EXISTS (SELECT 1 FROM paints_cache WHERE package_id = :packageId)")
    void refreshPaintCount(String packageId);

    @Query("SELECT COUNT(*) FROM paints_cache p LEFT JOIN stage s ON s.id = p.id"
            + " WHERE p.package_id = :collectionId AND (s.is_completed IS NULL OR s.is_completed = 0)")
    int countUnfinished(String collectionId);

    /** The save of a board writes its game, saved content and stage rows (app.puzzle.PuzzleSaveTask). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertGame(GameEntity game);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertContent(GameContentEntity content);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertStage(StageEntity stage);
}
