package com.minovex.game.mobile;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import app.level.repository.JPDatabaseRepository;
import ui.fonts.Fonts;

/**
 * The app's Application: the shared instance, the main-thread handler and the launch time, and the
 * parts that start with the app.
 */
public class JPApplication extends Application {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String sessionId;
    private static JPApplication instance;
    private long launchTime;

    public static JPApplication getInstance() {
        return instance;
    }

    public static void initInstance(JPApplication application) {
        instance = application;
    }

    /** This Application, or, before onCreate has set it, the process's current one. */
    @SuppressLint("PrivateApi")
    public static Application getApplicationOrFind() {
        if (instance != null) {
            return instance;
        }
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static Context getContext() {
        return getApplicationOrFind();
    }

    public long getLaunchTime() {
        return launchTime;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initInstance(this);
        launchTime = System.currentTimeMillis();
        MMKV.initialize(this);
        JPDatabaseRepository.INSTANCE.buildDatabase(this);
        Fonts.regularFont = Typeface.createFromAsset(getAssets(), "fonts/Nunito-Regular.ttf");
        Fonts.extraBoldFont = Typeface.createFromAsset(getAssets(), "fonts/Nunito-ExtraBold.ttf");
    }
}
