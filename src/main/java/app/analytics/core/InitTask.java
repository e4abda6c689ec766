/*
 * Brings up the analytics SDK in one run: it copies the arguments into Config, validates and trims
 * them, opens the Room database, restores the current commit id and its event count into
 * EventState, and deletes events older than three days before today's UTC start. On SdkHolder's
 * first setup it also gathers app, prefs and device values into an AppInfo, saves them when they
 * differ from the last stored dynamic property, starts a MultiTask and registers a locale
 * receiver. It then loads super properties, sets the Dispatcher delays and starts uploads.
 * Config.initialized is set only at the very end, so any exception, including one from the
 * uncaught validation or delete steps, leaves it false and a later run repeats the sequence.
 */
package app.analytics.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.drarania.learningsanalyze.repository.database.Database;

import dao.EventDao;
import app.data.entity.DynamicPropertyEntity;
import format.FormatUtil;
import manager.Constants;
import manager.EventState;
import sdk.SdkHolder;
import app.prefs.PrefsHelper;
import info.AppInfo;
import app.task.MultiTask;
import app.util2.AnalyzeLogger;
import util.CpuFileFilter;
import util.LocaleUtil;
import app.analytics.Dispatcher;
import work.WorkRunnable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The fields only carry the constructor arguments; nothing is checked until run(), which copies
 * them into Config.
 */
public final class InitTask implements Runnable {

    public final Config config;
    public final Context context;
    public final String keyId;
    public final String secret;
    public final String productionId;
    /**
     * Used twice: as Config.debugEnabled and to choose 1 s instead of 15 s upload delays.
     */
    public final boolean fastUpload;
    public final int logLevel;
    public final String appVersion;
    public final String channel;
    public final String userSource;

    public InitTask(Config config, final Context context, String keyId, String secret, String productionId, boolean fastUpload, int logLevel, String app_version, String channel, String user_source) {
        this.config = config;
        this.context = context;
        this.keyId = keyId;
        this.secret = secret;
        this.productionId = productionId;
        this.fastUpload = fastUpload;
        this.logLevel = logLevel;
        appVersion = app_version;
        this.channel = channel;
        this.userSource = user_source;
    }

    @Override
    public void run() {
        // A repeat run after success only logs and returns; nothing below is redone.
        if (config.initialized) {
            AnalyzeLogger.log(5, "LearningsAnalytics", "has init.");
            return;
        }
        // Values go into Config before they are checked, so a failed check still leaves them
        // stored there with initialized false.
        config.context = context;
        config.keyId = keyId;
        config.secret = secret;
        config.productionId = productionId;
        config.debugEnabled = fastUpload;

        // 检查 config 是否有效
        if (config.context == null) {
            throw new IllegalArgumentException("Context is null.");
        }
        // TextUtils.isEmpty rejects only null and "", so a whitespace-only value such as " "
        // passes here and becomes "" after the trim below.
        if (TextUtils.isEmpty(config.keyId)) {
            throw new IllegalArgumentException("keyId is empty.");
        }
        if (TextUtils.isEmpty(config.secret)) {
            throw new IllegalArgumentException("secret is empty.");
        }
        if (TextUtils.isEmpty(config.productionId)) {
            throw new IllegalArgumentException("productionId is empty.");
        }
        config.secret = config.secret.trim();
        config.productionId = config.productionId.trim();
        config.keyId = config.keyId.trim();

        // 设置log Level
        AnalyzeLogger.logLevel = logLevel;

        // The database is built only when the static instance is still null, allowing main-thread
        // queries, recreating the database when the schema version goes down, and using
        // Database.executor for both queries and transactions.
        if (Database.instance == null) {
            RoomDatabase.Builder<Database> builder = Room.databaseBuilder(context, Database.class, "learnings_analyze_db")
                    .fallbackToDestructiveMigrationOnDowngrade().allowMainThreadQueries();
            Executor executor = Database.executor;
            Database.instance = builder.setQueryExecutor(executor).setTransactionExecutor(executor).build();
        }

        PrefsHelper prefsHelper = PrefsHelper.InstanceHolder.instance;
        // The stored "key_event_num" from the "minovex_analyze" prefs replaces
        // Constants.EVENT_NUM; when the key is absent the current value is kept as the default.
        long eventNum = Constants.EVENT_NUM;
        Constants.EVENT_NUM = context != null
                ? prefsHelper.getPrefs(context, "minovex_analyze").getLong("key_event_num", eventNum)
                : eventNum;

        EventState eventState = EventState.Holder.instance;
        eventState.context = context;

        // 当前最近的 Id
        long lastId = 1L;
        // The last persisted bundle sequence id, 1 when nothing was saved yet.
        if (context != null) {
            lastId = prefsHelper.getPrefs(context, "learnings_analyze").getLong("event_bundle_sequence_id", 1L);
        }
        // 数据库中已用的最大 id
        long maxUuid = 0;
        // Takes the highest commit id over events and user, common and dynamic properties, never
        // below 0; if a query throws, the maximum found so far is kept.
        try {
            maxUuid = Math.max(0, Database.getInstance().eventDao().getMaxEventCommitId());
            maxUuid = Math.max(maxUuid, Database.getInstance().eventDao().getMaxUserPropertyCommitId());
            maxUuid = Math.max(maxUuid, Database.getInstance().eventDao().getMaxCommonPropertyCommitId());
            maxUuid = Math.max(maxUuid, Database.getInstance().eventDao().getMaxDynamicPropertyCommitId());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // The larger of prefs and database wins, so a lost prefs value cannot move the id back:
        // lastId 5 and maxUuid 8 give 8.
        long currentCommitId = Math.max(lastId, maxUuid);
        // 与当天已使用的最大 id 重合时自增
        try {
            // If today's highest commit id, counted from the UTC day start, equals the chosen id,
            // the id moves on: a max of 8 today turns 8 into 9, while an 8 used only on an earlier
            // day stays 8.
            if (Database.getInstance().eventDao().getMaxCommitIdSince(Config.ConfigHolder.instance.dayStartMillis) == currentCommitId){
                currentCommitId++;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        eventState.currentCommitId.set(currentCommitId);
        // Prefs are rewritten only when the id grew, so the stored value never goes down here.
        if (lastId < currentCommitId) {
            PrefsHelper.InstanceHolder.instance.putLong(context, "learnings_analyze", "event_bundle_sequence_id", currentCommitId);
        }
        try {
            // Counts events already filed under the resulting id; on failure the previous count in
            // EventState stays.
            eventState.currentEventsNum = Database.getInstance().eventDao().countEventsByCommitId(eventState.currentCommitId.get());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        AnalyzeLogger.log(5, "PackageManager", "init. currentCommitId = " + eventState.currentCommitId + " currentEventsNum = " + eventState.currentEventsNum);

        // 删除 3 天前的数据
        Database.getInstance().eventDao().deleteEventsBefore(Config.ConfigHolder.instance.dayStartMillis - 3 * 24 * 60 * 60 * 1000L);

        // 初始化公共属性
        SdkHolder sdkHolder = SdkHolder.Holder.instance;
        // Property collection runs once per SdkHolder; a later run with the flag set skips
        // straight to the super properties.
        if (sdkHolder.initialized){
            AnalyzeLogger.log(5, "PropertiesManager", "has init. do not init again.");
        } else {
            sdkHolder.context = context;
            AppInfo appInfo = new AppInfo(context);
            sdkHolder.appInfo = appInfo;
            // "13" becomes "Android 13"; a null release gives "" with no prefix.
            String version = Build.VERSION.RELEASE;
            if (version == null) {
                version = "";
            } else {
                version = "Android " + version;
            }
            appInfo.appVersion = appVersion;
            appInfo.appChannel = channel;
            appInfo.osVersion = version;

            PrefsHelper prefs = PrefsHelper.InstanceHolder.instance;
            // Each string read from "learnings_analyze" here passes "unset" as its default; limit
            // tracking defaults to true, also when AppInfo's context is null.
            appInfo.advertisingId = prefs.getString(appInfo.context, "learnings_analyze", "key_advertising_id", "unset");
            Context prefsContext = appInfo.context;
            appInfo.limitAdTracking = prefsContext == null
                    ? true
                    : prefs.getPrefs(prefsContext, "learnings_analyze").getBoolean("key_is_limit_tracking", true);
            appInfo.userPseudoId = prefs.getString(appInfo.context, "learnings_analyze", "key_userPseudoId", "unset");
            appInfo.luid = prefs.getString(appInfo.context, "learnings_analyze", "key_luid", "unset");
            appInfo.userSource = userSource;
            appInfo.learningsId = prefs.getString(appInfo.context, "learnings_analyze", "key_learningsId", "unset");
//            AF_status
            appInfo.afStatus = prefs.getString(appInfo.context, "learnings_analyze", "key_af_status", "unset");
//            mediaSource
            appInfo.mediaSource = prefs.getString(appInfo.context, "learnings_analyze", "key_mediaSource", "unset");
//            campaignId
            appInfo.campaignId = prefs.getString(appInfo.context, "learnings_analyze", "key_campaignId", "unset");
//            campaignName
            appInfo.campaignName = prefs.getString(appInfo.context, "learnings_analyze", "key_campaignName", "unset");

            appInfo.language = LocaleUtil.getLanguage();
            // Offset from UTC in seconds at this moment, with daylight saving included: UTC+8
            // gives 28,800,000 ms and so 28800.
            appInfo.timezone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
            appInfo.packageName = appInfo.context.getPackageName();

            // Brand, manufacturer and model are each trimmed and uppercased, so " abc " is stored
            // as "ABC"; a null value or an exception leaves "unset".
            String value = "unset";
            try {
                String brand = android.os.Build.BRAND;
                if (brand != null) {
                    value = String.format(Locale.US, "%s", brand.trim().toUpperCase());
                }
            } catch (Exception e2) {
                AnalyzeLogger.log(2, "AnalyzeLog_sample-Exception", e2.toString());
            }
            appInfo.deviceBrand = value;

            value = "unset";
            try {
                String manufacturer = android.os.Build.MANUFACTURER;
                if (manufacturer != null) {
                    value = String.format(Locale.US, "%s", manufacturer.trim().toUpperCase());
                }
            } catch (Exception e2) {
                AnalyzeLogger.log(2, "AnalyzeLog_sample-Exception", e2.toString());
            }
            appInfo.deviceManufacturer = value;

            value = "unset";
            try {
                String model = android.os.Build.MODEL;
                if (model != null) {
                    value = String.format(Locale.US, "%s", model.trim().toUpperCase());
                }
            } catch (Exception e2) {
                AnalyzeLogger.log(2, "AnalyzeLog_sample-Exception", e2.toString());
            }
            appInfo.deviceModel = value;

            appInfo.dataOs = "Android";

            WindowManager windowManager = (WindowManager) appInfo.context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm1 = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(dm1);
            // Pixel size is written shorter side first so orientation does not change it: 2400
            // wide by 1080 high gives "1080 * 2400".
            if (dm1.widthPixels > dm1.heightPixels) {
                appInfo.deviceScreen = dm1.heightPixels + " * " + dm1.widthPixels;
            } else {
                appInfo.deviceScreen = dm1.widthPixels + " * " + dm1.heightPixels;
            }

            // 屏幕物理尺寸（毫米）
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) appInfo.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
            // Pixels divided by dots per inch give inches, times 25.4 gives millimetres: 1080 px
            // at 420 dpi is about 2.571 in, 65.3 mm, rounded to 65.
            long widthDp = Math.round(dm.widthPixels / dm.xdpi * 25.4);
            long heightDp = Math.round(dm.heightPixels / dm.ydpi * 25.4);
            // Same shorter-first order as the pixel string.
            if (widthDp > heightDp) {
                appInfo.deviceSize = heightDp + " * " + widthDp;
            } else {
                appInfo.deviceSize = widthDp + " * " + heightDp;
            }

            Context ramContext = appInfo.context;
            ActivityManager activityManager = (ActivityManager) ramContext.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // MemoryInfo.totalMem is the total RAM in bytes as reported to ActivityManager.
            appInfo.deviceRam = FormatUtil.formatSize(ramContext, memoryInfo.totalMem);

            Context romContext = appInfo.context;
            String rom = "unset";
            // Total size of the external storage volume; any exception, for example from StatFs,
            // leaves "unset".
            try {
                rom = FormatUtil.formatSize(romContext,
                        new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes());
            } catch (Exception e2) {
                // 读取失败时保持 "unset"
            }
            appInfo.deviceRom = rom;

            // CPU：核心数 * 最大频率
            StringBuilder cpu = new StringBuilder();
            int cores;
            try {
                // Cores are the entries of /sys/devices/system/cpu/ that CpuFileFilter accepts; a
                // null listing or an exception counts as 1 core.
                File[] files = new File("/sys/devices/system/cpu/").listFiles(CpuFileFilter.instance);
                if (files != null) {
                    cores = files.length;
                } else {
                    AnalyzeLogger.log(3, "DeviceUtil", "Can not get cpu files.");
                    cores = 1;
                }
            } catch (Exception e2) {
                AnalyzeLogger.log(2, "AnalyzeLog_sample-Exception", e2.toString());
                cores = 1;
            }
            cpu.append(cores).append(" * ");
            int maxFreq = 0;
            // Only cpu0's first line is read, a value in kHz; a missing file, empty file or bad
            // number keeps 0, giving for example "8 * 0", otherwise "8 * 2400000".
            try (FileReader reader = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
                 BufferedReader bufferedReader = new BufferedReader(reader)) {
                String line = bufferedReader.readLine();
                if (line != null) {
                    maxFreq = Integer.parseInt(line.trim());
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            appInfo.deviceCpu = cpu.append(maxFreq).toString();

            Display display = ((WindowManager) appInfo.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics dm3 = new DisplayMetrics();
            display.getRealMetrics(dm3);
            // Diagonal in inches by Pythagoras on width/xdpi and height/ydpi: 1080 and 2400 px at
            // 420 dpi give sqrt(6.61 + 32.65) ≈ 6.27, so "mobile"; 7 or more is "tablet".
            double x = Math.pow(dm3.widthPixels / dm3.xdpi, 2);
            double y = Math.pow(dm3.heightPixels / dm3.ydpi, 2);
            double screenInches = Math.sqrt(x+y);

            if (screenInches >= 7){
                appInfo.deviceType = "tablet";
            }else{
                appInfo.deviceType = "mobile";
            }

            // The installer package name reported for this app; null or empty becomes "unset".
            appInfo.installer = appInfo.context.getApplicationContext().getPackageManager().getInstallerPackageName(appInfo.packageName);
            if (TextUtils.isEmpty(appInfo.installer)) {
                appInfo.installer = "unset";
            }

            if (AnalyzeLogger.isLoggable()) {
                AnalyzeLogger.log(4, "PropertiesManager", "PublicProperty = " + sdkHolder.appInfo.toString());
            }

            EventDao eventDao = Database.getInstance().eventDao();
            // The three property lists are copied into CopyOnWriteArrayList, so iterating them
            // does not fail when another thread changes them.
            sdkHolder.userProperties = new CopyOnWriteArrayList<>(eventDao.getUserProperties());
            sdkHolder.commonProperties = new CopyOnWriteArrayList<>(eventDao.getCommonProperties());
            sdkHolder.dynamicProperties = new CopyOnWriteArrayList<>(eventDao.getDynamicProperties());
            // AppInfo is saved when there is no stored dynamic property, when the last one is
            // null, or when it differs from the current values.
            boolean loadDatabase2Memory = sdkHolder.dynamicProperties.isEmpty();
            if (!loadDatabase2Memory) {
                // Only the last entry of the list returned by getDynamicProperties is compared.
                DynamicPropertyEntity entity = sdkHolder.dynamicProperties.get(sdkHolder.dynamicProperties.size() - 1);
                loadDatabase2Memory = entity == null;
                if (!loadDatabase2Memory) {
                    AppInfo other = new AppInfo(entity);
                    AppInfo current = sdkHolder.appInfo;
                    // All listed fields must match; a change in any one, for example a new
                    // appVersion or a different timezone offset, forces the save. limitAdTracking
                    // and timezone are compared with ==, the rest with equals.
                    if (!(
                            current.appVersion.equals(other.appVersion)
                                    && current.appChannel.equals(other.appChannel)
                                    && current.osVersion.equals(other.osVersion)
                                    && current.language.equals(other.language)
                                    && current.limitAdTracking == other.limitAdTracking
                                    && current.advertisingId.equals(other.advertisingId)
                                    && current.packageName.equals(other.packageName)
                                    && current.installer.equals(other.installer)
                                    && current.deviceType.equals(other.deviceType)
                                    && current.deviceBrand.equals(other.deviceBrand)
                                    && current.deviceManufacturer.equals(other.deviceManufacturer)
                                    && current.deviceModel.equals(other.deviceModel)
                                    && current.userPseudoId.equals(other.userPseudoId)
                                    && current.dataOs.equals(other.dataOs)
                                    && current.deviceSize.equals(other.deviceSize)
                                    && current.deviceScreen.equals(other.deviceScreen)
                                    && current.deviceRam.equals(other.deviceRam)
                                    && current.deviceRom.equals(other.deviceRom)
                                    && current.deviceCpu.equals(other.deviceCpu)
                                    && current.sdcardSpace.equals(other.sdcardSpace)
                                    && current.luid.equals(other.luid)
                                    && current.userSource.equals(other.userSource)
                                    && current.learningsId.equals(other.learningsId)
                                    && current.afStatus.equals(other.afStatus)
                                    && current.mediaSource.equals(other.mediaSource)
                                    && current.campaignId.equals(other.campaignId)
                                    && current.campaignName.equals(other.campaignName)
                                    && current.timezone == other.timezone)

                    ) {
                        loadDatabase2Memory = true;
                    }
                }
            }
            if (loadDatabase2Memory) {
                // When everything matches, saveAppInfo is not called at all.
                sdkHolder.saveAppInfo();
            }

            Context context3 = sdkHolder.context;
            // The MultiTask gets its own single-thread executor; shutdown right after submit still
            // lets that task run and lets the thread end once it finishes, so init does not wait
            // for it.
            androidx.core.view.inputmethod.a_2 callback = new androidx.core.view.inputmethod.a_2(sdkHolder);
            ExecutorService multiTaskExecutor = Executors.newSingleThreadExecutor();
            multiTaskExecutor.submit(new MultiTask(context3, callback));
            multiTaskExecutor.shutdown();

            //语言设置
            if (LocaleUtil.receiver == null) {
                LocaleUtil.receiver = new LocaleUtil.LocaleReceiver(null);
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_LOCALE_CHANGED);
            context.registerReceiver(LocaleUtil.receiver, filter);

            // Set only at the end of the block, so an exception in property collection leaves it
            // false and the whole block runs again on the next call.
            sdkHolder.initialized = true;//初始化完成

        }

        try {
            // Runs on every init that reaches it, whether or not the block above ran; a failing
            // query is only printed.
            SdkHolder.Holder.instance.setSuperProperties(Database.getInstance().eventDao().getSuperProperties());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        Dispatcher dispatcher = Dispatcher.Holder.instance;
        // Both delays follow fastUpload the same way, with the second test written inverted: true
        // gives 1000 ms for each, false gives 15000 ms.
        dispatcher.uploadDelay = fastUpload ? 1000L : 15000L;
        dispatcher.historyUploadDelay = !fastUpload ? 15000L : 1000L;
        // An upload is scheduled with zero delay first, then a WorkRunnable with argument 0 is
        // posted to the dispatcher's handler, which the log below names
        // startAutoUploadHistoryEvents.
        dispatcher.scheduleUpload(0L, true);

        if (AnalyzeLogger.isLoggable()) {
            AnalyzeLogger.log(5, "WorkHandler", "startAutoUploadHistoryEvents.");
        }
        dispatcher.handler.post(new WorkRunnable(dispatcher, 0));

        if (AnalyzeLogger.isLoggable()) {
            AnalyzeLogger.log(5, "LearningsAnalytics",
                    "init. keyId = " + keyId
                            + ", productionId = " + productionId);
        }

        // Set last, after all work above, so the check at the start of run() sees true only once
        // setup has finished.
        config.initialized = true;

    }



}
