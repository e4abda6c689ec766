/*
 * Room queries over the three pack tables: package for every pack seen, package_get for packs the
 * user owns, and category_map for each category's packs in server order. Packs and their category
 * order are written separately and read back together as a paged list.
 */
package app.data.dao;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.minovex.game.mobile.data.entity.BannerTarget;
import com.minovex.game.mobile.data.entity.CategoryCollectionBean;
import com.minovex.game.mobile.data.entity.PackageEntity;
import com.minovex.game.mobile.data.entity.PackageEntityGet;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The packs: every pack seen (package), the packs the user got (package_get), and the packs of each
 * category in server order (category_map).
 */
@Dao
public interface PackageDao {
    /**
     * Returns null when no pack has this id.
     */
    @Query("SELECT * FROM package WHERE id = :id")
    PackageEntity getPackageById(String id);

    @Query("SELECT * FROM package_get WHERE id = :id")
    PackageEntityGet getById(String id);

    /**
     * A same-named overload writes package_get; the argument's type decides which table gets the
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PackageEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PackageEntityGet entity);

    /** A banner's pack is stored as a pack. */
    default void insertCollection(BannerTarget target) {
        // The cast picks the package-table overload.
        insert((PackageEntity) target);
    }

    /**
     * Rows are matched by primary key; a pack not already in package_get is not added.
     */
    @Update
    void update(PackageEntityGet entity);

    @Query("DELETE FROM package_get WHERE id = :id")
    void deleteById(String id);

    /**
     * Returns null when this pack is not mapped to the category.
     */
    @Query("SELECT * FROM category_map WHERE category_id = :categoryId AND collection_id = :collectionId")
    CategoryCollectionBean getCategoryCollection(String categoryId, String collectionId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCategoryCollection(CategoryCollectionBean bean);

    /**
     * Removes every mapping of the category, for example before its packs are stored again in a
     * new order.
     */
    @Query("DELETE FROM category_map WHERE category_id = :categoryId")
    void deleteByCategoryId(String categoryId);

    /** The packs of a category in server order. */
    @Query("SELECT package.* FROM package JOIN category_map c ON c.collection_id = package.id"
            + " WHERE c.category_id = :categoryId ORDER BY c.db_index")
    DataSource.Factory<Integer, PackageEntity> categoryPackages(String categoryId);

    /**
     * Builds a new PagingSource on each call. A PagingSource cannot be reused after it is
     * invalidated, so the pager needs a fresh one for each reload.
     */
    default PagingSource<Integer, PackageEntity> searchPackages(String categoryId) {
        return categoryPackages(categoryId).asPagingSourceFactory().invoke();
    }

    /** The packs got, the last played first. */
    @Query("SELECT * FROM package_get ORDER BY lastEditTime DESC")
    Flow<List<PackageEntityGet>> observeAll();

    /**
     * Emits again whenever the stored row changes, so a screen sees the pack update without
     * querying it again.
     */
    @Query("SELECT * FROM package_get WHERE id = :id")
    Flow<PackageEntityGet> observePackage(String id);
}
