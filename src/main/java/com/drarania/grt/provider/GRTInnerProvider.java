/*
 * A ContentProvider used only for its onCreate hook, which Android runs during app startup before
 * Application.onCreate, to initialise AdConfigManager with the application. Each data method is a
 * stub: delete and update return 0, while getType, insert and query return null.
 */
package com.drarania.grt.provider;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import config.AdConfigManager;

public class GRTInnerProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        try {
            // A failed cast or any error thrown by init is caught and printed, so app startup goes
            // on without the config.
            Application application = (Application)getContext();
            AdConfigManager.Holder.INSTANCE.init(application);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Returns true in every case, so the provider counts as loaded even when init failed.
        return true;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
