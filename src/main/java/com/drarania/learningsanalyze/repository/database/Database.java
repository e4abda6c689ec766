/*
 * Declares the Room database over the four analytics tables at schema version 1 without an
 * exported schema. getInstance returns the static field as it is, so it is null until something
 * assigns it.
 */
package com.drarania.learningsanalyze.repository.database;

import androidx.room.RoomDatabase;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.data.entity.DynamicPropertyEntity;
import app.data.entity.EventEntity;
import app.data.entity.EventPropertyEntity;
import app.data.entity.UserPropertyEntity;
import dao.EventDao;

/** The analytics SDK's own Room database, learnings_analyze_db, built by its InitTask. */
@androidx.room.Database(entities = {EventEntity.class, EventPropertyEntity.class, UserPropertyEntity.class,
        DynamicPropertyEntity.class}, version = 1, exportSchema = false)
public abstract class Database extends RoomDatabase {
    public static volatile Database instance;
    // A single background thread, so the tasks submitted here run one at a time, in order.
    public static final Executor executor = Executors.newSingleThreadExecutor();

    public static Database getInstance() {
        return instance;
    }

    public abstract EventDao eventDao();
}
