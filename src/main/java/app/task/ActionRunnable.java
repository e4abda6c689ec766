/*
 * Packs one deferred action into a Runnable. Each constructor takes one target type, stores it in
 * target and records a fixed selector code. run() switches on that code, casts target back and
 * performs the matching action. Most cases hand the target to a static method of its own class or
 * call one method on it. A few carry real logic: validating and routing an analytics event,
 * re-posting a periodic crash check, storing attribution fields, choosing a commit id for history
 * upload, and measuring a screen offset on the splash screen.
 */
package app.task;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.inmobi.media.ab_2;
import com.inmobi.media.c9;
import com.inmobi.media.cb_2;
import com.inmobi.media.d6_2;
import com.inmobi.media.id_2;
import com.inmobi.media.k6_2;
import com.inmobi.media.m8_2;
import com.inmobi.media.od_2;
import com.inmobi.media.w5;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.drarania.learningsanalyze.repository.database.Database;
import com.drarania.purchase.google.listener.proxy.GoogleBillingClientStateListenerProxy;
import com.minovex.game.mobile.R;
import com.minovex.game.mobile.widget.DiifiPickerView;
import com.mobilefuse.sdk.AdmCacheMonitor;
import com.mobilefuse.sdk.MobileFuseBannerAd;

import java.lang.ref.WeakReference;
import java.util.Map;

import analytics.Analytics;
import logging.EventLogger;
import analytics.EventRules;
import app.analytics.core.Config;
import crash.LifecycleManager;
import app.daily.DailyDetailFragment;
import dao.EventDao;
import debug.DebugLog;
import app.difficulty.DifficultChooseDialog;
import app.discovery.CategoryDetailFragment;
import app.analytics.Dispatcher;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.SessionEvent;
import app.exposure.ExposureTracker;
import app.jigsaw.game.PieceAdapter;
import app.jigsaw.game.ViewRefreshTarget;
import app.gameload.DisplayUtils;
import app.util2.AnalyzeLogger;
import app.mywork.MyWorkPuzzlesFragment;
import analytics2.EventProvider;
import app.prefs.PrefsHelper;
import manager.EventState;
import sdk.SdkHolder;
import info.AppInfo;
import app.revenue.Event;
import session.SessionManager;
import app.settings.SettingsDialog;
import app.splash.SplashFragment;
import timing.CrashConfig;
import tracking.EventHub;
import event.upload.EventSender;

/**
 * The 30 constructors use the codes 0 to 29 once each, so run() always finds a matching case, and
 * its default branch is reached only through the MobileFuseBannerAd constructor.
 */
public final class ActionRunnable implements Runnable {

    /**
     * Set once by the constructor and final afterwards. Codes do not follow constructor order, so
     * find a code by its constructor, not by its position in the file.
     */
    public final int selector;
    /**
     * Held as Object and cast back in run(); each cast holds only because every code is set
     * together with its own parameter type.
     */
    public final Object target;

    public ActionRunnable(com.inmobi.media.a_2 target) {
        selector = 0;
        this.target = target;
    }

    public ActionRunnable(ab_2 target) {
        selector = 1;
        this.target = target;
    }

    public ActionRunnable(c9 target) {
        selector = 2;
        this.target = target;
    }

    public ActionRunnable(cb_2 target) {
        selector = 3;
        this.target = target;
    }

    public ActionRunnable(d6_2 target) {
        selector = 4;
        this.target = target;
    }

    public ActionRunnable(id_2 target) {
        selector = 5;
        this.target = target;
    }

    public ActionRunnable(k6_2 target) {
        selector = 6;
        this.target = target;
    }

    public ActionRunnable(od_2 target) {
        selector = 8;
        this.target = target;
    }

    public ActionRunnable(w5 target) {
        selector = 9;
        this.target = target;
    }

    public ActionRunnable(InMobiUnifiedIdInterface target) {
        selector = 10;
        this.target = target;
    }

    public ActionRunnable(GoogleBillingClientStateListenerProxy target) {
        selector = 17;
        this.target = target;
    }

    public ActionRunnable(DiifiPickerView target) {
        selector = 27;
        this.target = target;
    }

    public ActionRunnable(AdmCacheMonitor target) {
        selector = 28;
        this.target = target;
    }

    public ActionRunnable(MobileFuseBannerAd target) {
        selector = 29;
        this.target = target;
    }

    public ActionRunnable(MyWorkPuzzlesFragment target) {
        selector = 23;
        this.target = target;
    }

    public ActionRunnable(Dispatcher target) {
        selector = 15;
        this.target = target;
    }

    public ActionRunnable(SettingsDialog target) {
        selector = 24;
        this.target = target;
    }

    /**
     * Code 7: in run() the reference itself, not its referent, is passed on.
     */
    public ActionRunnable(WeakReference target) {
        selector = 7;
        this.target = target;
    }

    /**
     * Code 14: run() looks up attribution keys such as af_status in this map and casts each value
     * it finds to String.
     */
    public ActionRunnable(Map target) {
        selector = 14;
        this.target = target;
    }

    public ActionRunnable(EventSender target) {
        selector = 16;
        this.target = target;
    }

    public ActionRunnable(SplashFragment target) {
        selector = 25;
        this.target = target;
    }

    public ActionRunnable(AnalyticsEvent target) {
        selector = 11;
        this.target = target;
    }

    /**
     * Code 12: run() posts a fresh ActionRunnable for the same manager, so one instance starts a
     * repeating check.
     */
    public ActionRunnable(LifecycleManager target) {
        selector = 12;
        this.target = target;
    }

    public ActionRunnable(ExposureTracker target) {
        selector = 26;
        this.target = target;
    }

    public ActionRunnable(PieceAdapter target) {
        selector = 18;
        this.target = target;
    }

    public ActionRunnable(ViewRefreshTarget target) {
        selector = 19;
        this.target = target;
    }

    public ActionRunnable(EventHub target) {
        selector = 13;
        this.target = target;
    }

    public ActionRunnable(DailyDetailFragment target) {
        selector = 20;
        this.target = target;
    }

    public ActionRunnable(DifficultChooseDialog target) {
        selector = 21;
        this.target = target;
    }

    public ActionRunnable(CategoryDetailFragment target) {
        selector = 22;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case either returns or breaks, and both simply end run(); no case falls through
        // into the next.
        switch (selector) {
            case 0:
                com.inmobi.media.a_2.b((com.inmobi.media.a_2) target);
                return;
            case 1:
                ab_2.c((ab_2) target);
                return;
            case 2:
                c9.E((c9) target);
                return;
            case 3:
                cb_2.a((cb_2) target);
                return;
            case 4:
                d6_2.c((d6_2) target);
                return;
            case 5:
                id_2.a((id_2) target);
                return;
            case 6:
                k6_2.b((k6_2) target);
                return;
            // The WeakReference is passed on unread, so whether its referent is still alive is
            // left to the called method.
            case 7:
                m8_2.b((WeakReference) target);
                return;
            case 8:
                od_2.a((od_2) target);
                return;
            case 9:
                w5.a((w5) target);
                return;
            case 10:
                InMobiUnifiedIdService.b((InMobiUnifiedIdInterface) target);
                return;
            case 11:
                AnalyticsEvent event = (AnalyticsEvent) target;
                // Params are made non-null first, so the checks and the ses_id step below always
                // find a Bundle.
                if (event.params == null) {
                    event.params = new Bundle();
                }
                // The name and parameter rules are enforced only while debug logging is on; with
                // it off, any event goes straight on to sending.
                if (DebugLog.isEnabled()) {
                    String name = event.name;
                    if (TextUtils.isEmpty(name)) {
                        throw new IllegalArgumentException("The name cannot be empty");
                    }
                    // Length counts chars and the bounds are inclusive: "ab" or a 40-char name
                    // passes, while "a" or a 41-char name throws.
                    if (name.length() < 2 || name.length() > 40) {
                        throw new IllegalArgumentException("The event name length must be between [2,40]. error event name:" +
                                name);
                    }
                    // Even at a valid length, the name must also match EventRules.namePattern, or
                    // the event is rejected before anything is sent.
                    if (!EventRules.namePattern.matcher(name).matches()) {
                        throw new IllegalArgumentException(
                                "The event name starts with a letter and can contain only letters and numbers and underscores. error event name:" +
                                        name);
                    }

                    Bundle params = event.params;
                    int count = params != null ? params.size() : 0;
                    if (params != null && count != 0) {
                        // More than 50 entries throws; exactly 50 is accepted.
                        if (count > 50) {
                            throw new IllegalArgumentException("The maximum number of parameters is 50 pairs. error event name:" + name);
                        }
                        for (String key : params.keySet()) {
                            // Keys follow the same 2 to 40 length and pattern rules as the event
                            // name.
                            if (key.length() < 2 || key.length() > 40) {
                                throw new IllegalArgumentException("The event parameter key length must be between [2,40]. event name:" + name
                                        + " error key:" + key);
                            }
                            if (!EventRules.namePattern.matcher(key).matches()) {
                                throw new IllegalArgumentException(
                                        "The event key starts with a letter and can contain only letters and numbers and underscores. event name:"
                                                + name + " error key:" + key);
                            }
                            Object value = params.get(key);
                            // A key mapped to null skips the type check, so null values are
                            // allowed.
                            if (value == null) {
                                continue;
                            }
                            // Only String, Integer, Double and Float values are accepted; a Long
                            // or Boolean, for example, reaches the else branch and throws.
                            if (value instanceof String || value instanceof Integer || value instanceof Double || value instanceof Float) {

                                if (value instanceof String) {
                                    // An over-long String is only logged at verbose level, not
                                    // rejected, so a 600-char value is still sent.
                                    if (((String) value).length() > 500) {
                                        DebugLog.log(Log.VERBOSE, "The event param value length must less than 500. error name:" + name);
                                    }
                                }
                            } else {
                                throw new IllegalArgumentException(
                                        "The parameter value must in String、double、int、float. event name:" + name + " error key:" + key);
                            }
                        }
                    }
                }

                SessionManager sessionManager = SessionManager.getInstance();
                // A SessionEvent never gets ses_id, and other events get it only when withSession
                // is set. The id is stored as a string and overwrites any ses_id the caller put
                // in.
                if (!(event instanceof SessionEvent) && event.withSession) {
                    Bundle bundle = event.params;
                    if (bundle == null) {
                        bundle = new Bundle();
                        event.params = bundle;
                    }
                    bundle.putString("ses_id", String.valueOf(sessionManager.sessionId));
                }
                // ad_impression goes to the firebase sender alone and ignores the event's own
                // platform list.
                if ("ad_impression".equals(event.name)) {
                    Analytics.send("firebase", event);
                } else {
                    // Otherwise a non-empty platform list wins, and the event is sent once per
                    // platform under that platform's name.
                    EventProvider[] platforms = event.getPlatforms();
                    if (platforms != null && platforms.length != 0) {
                        for (EventProvider platform : platforms) {
                            Analytics.send(platform.name, event);
                        }
                    } else if (!TextUtils.isEmpty(event.name) && event.name.startsWith("grt_")) {
                        for (EventLogger handler : Analytics.handlers) {
                            handler.logEvent(event);
                        }
                    } else {
                        // Any remaining event falls back to the learnings sender.
                        Analytics.send("learnings", event);
                    }
                }
                return;
            case 12:
                LifecycleManager watcher = (LifecycleManager) target;
                // The check runs before the re-post, so each run checks once and then queues the
                // next run CrashConfig.checkInterval later on the same handler.
                watcher.detector.check();
                watcher.handler.postDelayed(new ActionRunnable(watcher), CrashConfig.checkInterval);
                return;
            case 13:
                EventHub eventHolder = (EventHub) target;
                try {
                    // One Throwable ends the loop: events after the failing one are not refreshed
                    // in this run, and the error is only printed.
                    for (Event event2 : eventHolder.events) {
                        event2.refresh();
                    }
                } catch (Throwable ignore) {
                    ignore.printStackTrace();
                }
                return;
            case 14:
                Map map = (Map) target;
                // A missing key and a null map both leave a field null, which the next steps turn
                // into "unset".
                SdkHolder sdkHolder = SdkHolder.Holder.instance;
                String afStatus = null;
                String campaignName;
                String mediaSource;
                String campaignId;
                if (map != null) {
                    afStatus = (String) map.get("af_status");
                    mediaSource = (String) map.get("media_source");
                    campaignId = (String) map.get("campaign_id");
                    campaignName = (String) map.get("campaign_name");
                } else {
                    campaignName = null;
                    mediaSource = null;
                    campaignId = null;
                }
                // Empty strings count as missing, so "" and null both become "unset".
                if (TextUtils.isEmpty(afStatus)) {
                    afStatus = "unset";
                }
                if (TextUtils.isEmpty(mediaSource)) {
                    mediaSource = "unset";
                }
                if (TextUtils.isEmpty(campaignId)) {
                    campaignId = "unset";
                }
                if (TextUtils.isEmpty(campaignName)) {
                    campaignName = "unset";
                }
                AppInfo info = sdkHolder.appInfo;
                // Without stored app info, nothing is compared, persisted or logged.
                if (info != null) {
                    // every property is checked, so all changed values get stored
                    boolean changed = false;
                    // A field is rewritten when its stored value is empty or differs, and each
                    // changed field is also written to the learnings_analyze prefs under its own
                    // key. Example: stored mediaSource "unset" with incoming "unset" is left
                    // alone, while incoming "adnet" replaces it and is persisted.
                    if (TextUtils.isEmpty(info.afStatus) || !info.afStatus.equals(afStatus)) {
                        info.afStatus = afStatus;
                        PrefsHelper.InstanceHolder.instance.putString(info.context, "learnings_analyze", "key_af_status", afStatus);
                        if (AnalyzeLogger.isLoggable()) {
                            AnalyzeLogger.log(Log.WARN, "PublicProperty", "afStatus has Changed. afStatus = " + afStatus);
                        }
                        changed = true;
                    }
                    info = sdkHolder.appInfo;
                    if (TextUtils.isEmpty(info.mediaSource) || !info.mediaSource.equals(mediaSource)) {
                        info.mediaSource = mediaSource;
                        PrefsHelper.InstanceHolder.instance.putString(info.context, "learnings_analyze", "key_mediaSource", mediaSource);
                        if (AnalyzeLogger.isLoggable()) {
                            AnalyzeLogger.log(Log.WARN, "PublicProperty", "mediaSource has Changed. mediaSource = " + mediaSource);
                        }
                        changed = true;
                    }
                    info = sdkHolder.appInfo;
                    if (TextUtils.isEmpty(info.campaignId) || !info.campaignId.equals(campaignId)) {
                        info.campaignId = campaignId;
                        PrefsHelper.InstanceHolder.instance.putString(info.context, "learnings_analyze", "key_campaignId", campaignId);
                        if (AnalyzeLogger.isLoggable()) {
                            AnalyzeLogger.log(Log.WARN, "PublicProperty", "campaignId has Changed. campaignId = " + campaignId);
                        }
                        changed = true;
                    }
                    info = sdkHolder.appInfo;
                    if (TextUtils.isEmpty(info.campaignName) || !info.campaignName.equals(campaignName)) {
                        info.campaignName = campaignName;
                        PrefsHelper.InstanceHolder.instance.putString(info.context, "learnings_analyze", "key_campaignName", campaignName);
                        if (AnalyzeLogger.isLoggable()) {
                            AnalyzeLogger.log(Log.WARN, "PublicProperty", "campaignName has Changed. campaignName = " + campaignName);
                        }
                        changed = true;
                    }
                    // saveAppInfo runs once however many fields changed, and not at all when all
                    // four already match.
                    if (changed) {
                        AnalyzeLogger.log(Log.DEBUG, "PropertiesManager",
                                "PublicProperty update AfConversionData.  afStatus = " + afStatus + " mediaSource = " + mediaSource
                                        + " campaignId = " + campaignId + " campaignName = " + campaignName);
                        sdkHolder.saveAppInfo();
                    }
                }
                return;
            case 15:
                ((Dispatcher) target).schedule(true);
                return;
            case 16:
                EventSender sender = (EventSender) target;
                long commitId;
                synchronized (EventState.LOCK) {
                    // The commit id is read and compared under EventState.LOCK. A query
                    // failure counts as 0.
                    EventDao dao = Database.getInstance().eventDao();
                    try {
                        commitId = dao.queryCommitId(Config.ConfigHolder.instance.dayStartMillis);
                    } catch (Throwable ignore) {
                        ignore.printStackTrace();
                        commitId = 0L;
                    }
                    // An id of zero or below means there is nothing to upload: the sender is
                    // turned off under its own lock and run() ends without uploading.
                    if (commitId <= 0L) {
                        synchronized (EventSender.lock) {
                            AnalyzeLogger.log(Log.WARN, "EventSender", "has no events. stop upload history events.");
                            sender.enabled = false;
                        }
                        return;
                    }
                    final EventState manager = EventState.Holder.instance;
                    // If the id to upload is equal to or above the live commit id, the live id is
                    // increased once while EventState.LOCK is still held, so the comparison and
                    // the increase happen together.
                    if (commitId >= manager.getCommitId()) {
                        AnalyzeLogger.log(Log.WARN, "EventSender", "upload commitId equals current commitId, current commitId increase.");
                        manager.increaseCommitId();
                    }
                }
                AnalyzeLogger.log(Log.WARN, "EventSender", "realUploadHistoryEvents. commitId = " + commitId);
                // The upload runs after the lock is released, using the id fixed inside it.
                sender.uploadCommit(commitId);
                return;
            case 17:
                GoogleBillingClientStateListenerProxy.a((GoogleBillingClientStateListenerProxy) target);
                return;
            case 18:
                ((PieceAdapter) target).notifyDataSetChanged();
                return;
            case 19:
                ((ViewRefreshTarget) target).dismiss();
                return;
            case 20:
                DailyDetailFragment dailyDetailFragment = (DailyDetailFragment) target;
                dailyDetailFragment.getHelper().refresh();
                return;
            case 21:
                DifficultChooseDialog difficultChooseDialog = (DifficultChooseDialog) target;
                difficultChooseDialog.dismissAllowingStateLoss();
                return;
            case 22:
                CategoryDetailFragment categoryDetailFragment = (CategoryDetailFragment) target;
                categoryDetailFragment.getHelper().refresh();
                categoryDetailFragment.getHelper2().refresh();
                return;
            case 23:
                MyWorkPuzzlesFragment myWorkPuzzlesFragment = (MyWorkPuzzlesFragment) target;
                ExposureTracker exposureTracker = myWorkPuzzlesFragment.puzzlesHandle;
                // A fragment whose puzzlesHandle is still null is skipped without error.
                if (exposureTracker != null) {
                    exposureTracker.refresh();
                }
                return;
            case 24:
                SettingsDialog settingsDialog = (SettingsDialog) target;
                settingsDialog.dismiss();
                return;
            case 25:
                SplashFragment splashFragment = (SplashFragment) target;
                // Each array receives x at index 0 and y at index 1 for the root layout.
                int[] location = new int[2];
                int[] container = new int[2];
                ((ConstraintLayout) splashFragment.findCachedView(R.id.root_layout)).getLocationOnScreen(location);
                ((ConstraintLayout) splashFragment.findCachedView(R.id.root_layout)).getLocationInWindow(container);
                // Only the x offsets are compared, screen x minus window x. Example: a root at
                // screen x 88 and window x 0 gives cutoutWidth 88; equal positions give 0.
                DisplayUtils.cutoutWidth = location[0] - container[0];
                break;
            case 26:
                ExposureTracker tracker = (ExposureTracker) target;
                tracker.checkExposure();
                return;
            case 27:
                DiifiPickerView.revealAfterPosition((DiifiPickerView) target);
                break;
            case 28:
                AdmCacheMonitor.c((AdmCacheMonitor) target);
                break;
            // Reached only with code 29, set by the MobileFuseBannerAd constructor.
            default:
                MobileFuseBannerAd.c((MobileFuseBannerAd) target);
                break;
        }
    }
}
