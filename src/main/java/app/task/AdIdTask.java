/*
 * Defers one of four calls that each carry a boolean flag, packaged as a Runnable. Each
 * constructor fixes arityTag together with its arguments, and run() switches on that tag to cast
 * obj and obj2 back to the types that constructor accepted. Three branches only forward the stored
 * values and flag to a static method. The SdkHolder branch compares a new advertising id and
 * limit-ad-tracking flag with the held AppInfo, persists whichever differs, and saves the AppInfo
 * once if either changed.
 */
package app.task;

import android.content.Context;
import android.text.TextUtils;

import com.inmobi.media.c4_2;
import com.inmobi.media.d5_2;
import com.inmobi.media.h2;
import com.inmobi.media.vc_2;

import app.util2.AnalyzeLogger;
import info.AppInfo;
import app.prefs.PrefsHelper;
import sdk.SdkHolder;

import java.util.Objects;

import net.pubnative.lite.sdk.mraid.MRAIDView;

/**
 * Runs one of several deferred actions that take a flag, chosen by the constructor that created it.
 */
public final class AdIdTask implements Runnable {
    /**
     * Picks the branch in run(). Only the constructors set it: 0 for c4_2, 1 for the String and
     * d5_2 pair, 2 for SdkHolder, and 3 for MRAIDView, which the default branch handles.
     */
    public final int arityTag;
    /**
     * Typed as Object so one class can hold any constructor's arguments; the casts in run() hold
     * because a single constructor sets these together with arityTag.
     */
    public final Object obj;
    public final Object obj2;
    public final boolean flag;

    @Override
    public final void run() {
        switch (arityTag) {
            case 0:
                c4_2.a((c4_2) this.obj, (vc_2) this.obj2, flag);
                return;
            case 1:
                h2.c((String) this.obj, flag, (d5_2) this.obj2);
                return;
            case 2: {
                SdkHolder sdkHolder = (SdkHolder) this.obj;
                String advertisingId = (String) this.obj2;
                StringBuilder stringBuilder;
                AppInfo appInfo = sdkHolder.appInfo;
                boolean limitChanged = false;
                boolean advertisingIdChanged;
                // An empty stored id never counts as equal. With a stored "" and a new "", the id
                // is still rewritten and reported as changed; a null new id against a non-empty
                // stored one is also a change.
                if (!TextUtils.isEmpty(appInfo.advertisingId) && appInfo.advertisingId.equals(advertisingId)) {
                    advertisingIdChanged = false;
                } else {
                    appInfo.advertisingId = advertisingId;
                    PrefsHelper.InstanceHolder.instance.putString(appInfo.context, "learnings_analyze", "key_advertising_id", advertisingId);
                    if (AnalyzeLogger.isLoggable()) {
                        stringBuilder = new StringBuilder("advertisingId has Changed. advertisingId = ");
                        stringBuilder.append(advertisingId);
                        AnalyzeLogger.log(5, "PublicProperty", stringBuilder.toString());
                    }
                    advertisingIdChanged = true;
                }
                AppInfo appInfo2 = sdkHolder.appInfo;
                // An unchanged flag causes no write. When the flag differs it is updated in memory
                // first, and written to the preferences only if the AppInfo has a non-null
                // context.
                if (appInfo2.limitAdTracking != flag) {
                    appInfo2.limitAdTracking = flag;
                    PrefsHelper instance = PrefsHelper.InstanceHolder.instance;
                    Context context = appInfo2.context;
                    Objects.requireNonNull(instance);
                    if (context != null) {
                        instance.getPrefs(context, "learnings_analyze").edit().putBoolean("key_is_limit_tracking", flag).apply();
                    }
                    if (AnalyzeLogger.isLoggable()) {
                        StringBuilder stringBuilder2 = new StringBuilder("isLimitAdTracking has Changed. isLimitAdTracking = ");
                        stringBuilder2.append(flag);
                        AnalyzeLogger.log(5, "PublicProperty", stringBuilder2.toString());
                    }
                    limitChanged = true;
                }
                // A non-short-circuit OR of two values that are already computed. saveAppInfo runs
                // once whether one or both values changed, and not at all when neither did.
                if (advertisingIdChanged | limitChanged) {
                    if (AnalyzeLogger.isLoggable()) {
                        StringBuilder stringBuilder3 = new StringBuilder("PublicProperty gaid = ");
                        stringBuilder3.append(advertisingId);
                        stringBuilder3.append(" isLimitedAdTracking = ");
                        stringBuilder3.append(flag);
                        AnalyzeLogger.log(4, "PropertiesManager", stringBuilder3.toString());
                    }
                    sdkHolder.saveAppInfo();
                }
                return;
            }
            default:
                MRAIDView.e((MRAIDView) this.obj, flag, (String) this.obj2);
                return;
        }
    }

    public AdIdTask(c4_2 obj, vc_2 result, boolean flag) {
        arityTag = 0;
        this.obj = obj;
        obj2 = result;
        this.flag = flag;
    }

    public AdIdTask(SdkHolder obj, String obj2, boolean flag) {
        arityTag = 2;
        this.obj = obj;
        this.obj2 = obj2;
        this.flag = flag;
    }

    public AdIdTask(String obj, boolean flag, d5_2 obj2) {
        arityTag = 1;
        this.obj = obj;
        this.flag = flag;
        this.obj2 = obj2;
    }

    public AdIdTask(MRAIDView obj, boolean flag, String obj2) {
        arityTag = 3;
        this.obj = obj;
        this.flag = flag;
        this.obj2 = obj2;
    }
}
