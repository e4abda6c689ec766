/*
 * Room database definition for the app's local store. It lists eleven entity classes, each
 * becoming a table, and exposes four DAOs whose implementations Room generates. The schema is at
 * version 1, and no schema file is exported.
 */
package com.minovex.game.mobile.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.minovex.game.mobile.data.entity.CacheEntity;
import com.minovex.game.mobile.data.entity.CategoryCollectionBean;
import com.minovex.game.mobile.data.entity.DailyEntity;
import com.minovex.game.mobile.data.entity.GameContentEntity;
import com.minovex.game.mobile.data.entity.GameEntity;
import com.minovex.game.mobile.data.entity.LibraryEntity;
import com.minovex.game.mobile.data.entity.PackageEntity;
import com.minovex.game.mobile.data.entity.PackageEntityGet;
import com.minovex.game.mobile.data.entity.PaintsItem;
import com.minovex.game.mobile.data.entity.StageEntity;
import com.minovex.game.mobile.data.entity.UniqueShowEntity;

import app.data.dao.GameDao;
import app.data.dao.PackageDao;
import app.data.dao.CacheDao;
import app.data.dao.StageDao;

/**
 * Any column change to a listed entity needs a higher version with a migration or a destructive
 * fallback. Otherwise Room refuses to open a database created with the old schema.
 */
@Database(entities = {StageEntity.class, GameEntity.class, GameContentEntity.class, CacheEntity.class, PackageEntity.class, CategoryCollectionBean.class, PaintsItem.class, PackageEntityGet.class, DailyEntity.class, UniqueShowEntity.class, LibraryEntity.class}, version = 1, exportSchema = false)
public abstract class JPAppDatabase extends RoomDatabase {
    public abstract GameDao gameDao();

    public abstract PackageDao packageDao();

    public abstract CacheDao cacheDao();

    public abstract StageDao stageDao();
}
