/*
 * Bundles many unrelated callbacks into one class, and the int mode passed to the constructor
 * picks which behaviour an instance gives. Most interface methods switch on that mode and map a
 * few modes to specific targets, with every other mode taking the default branch. Many targets are
 * library methods reached by name through LibraryLambdas.call rather than called directly. The
 * enable callback f either sends a settings graph request, queues work on the app executor or
 * registers report callbacks. The LUID callback stores a new id into the application's session id
 * and analytics. buildCacheKey, processRegistrar and extract ignore the mode.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import analytics.Analytics;
import cloudbridge.SettingsCallback;
import app.support.LibraryLambdas;
import logging.Logger2;
import sdkcore.AppInfoHolder;
import sdkcore.LogCategory;
import sdkcore.RequestMethod;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.ax;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i.w_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.p_2;
import com.facebook.GraphRequest;
import com.facebook.internal.c0_2;
import com.facebook.internal.k_2;
import com.facebook.internal.u_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.drarania.luid.LUIDGenerator;
import com.minovex.game.mobile.JPApplication;

import java.util.List;

import kotlin.ExceptionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;

public final class a_2 implements Interpolator, com.applovin.exoplayer2.g_2.a_2, l_2, k_2.a_2, AppInfoHolder.Callback, Bundleable.Creator, ListenerSet.Event, ExtractorsFactory, CacheKeyFactory, LibraryVersionComponent.VersionExtractor, ComponentRegistrarProcessor, LUIDGenerator.ICallback {
    /**
     * Shared instances for modes 0 to 29. A caller must pick the instance whose mode matches the
     * branch it wants from the method it calls.
     */
    public static final a_2 d_3 = new a_2(0);
    public static final a_2 e = new a_2(1);
    public static final a_2 f = new a_2(2);
    public static final a_2 g = new a_2(3);
    public static final a_2 h = new a_2(4);
    public static final a_2 i = new a_2(5);
    public static final a_2 j = new a_2(6);
    public static final a_2 k = new a_2(7);
    public static final a_2 l = new a_2(8);
    public static final a_2 m = new a_2(9);
    public static final a_2 n = new a_2(10);
    public static final a_2 o = new a_2(11);
    public static final a_2 p = new a_2(12);
    public static final a_2 q = new a_2(13);
    public static final a_2 r = new a_2(14);
    public static final a_2 s = new a_2(15);
    public static final a_2 t = new a_2(16);
    public static final a_2 u = new a_2(17);
    public static final a_2 v = new a_2(18);
    public static final a_2 w = new a_2(19);
    public static final a_2 x = new a_2(20);
    public static final a_2 y = new a_2(21);
    public static final a_2 z = new a_2(22);
    public static final a_2 A = new a_2(23);
    public static final a_2 B = new a_2(24);
    public static final a_2 C = new a_2(25);
    public static final a_2 D = new a_2(26);
    public static final a_2 E = new a_2(27);
    public static final a_2 F = new a_2(28);
    public static final a_2 G = new a_2(29);
    // Selects which of the merged callback implementations this instance provides.
    public final int c;

    /**
     * The mode is not checked, so a value that no switch names simply takes each method's default
     * branch.
     */
    public a_2(int mode) {
        this.c = mode;
    }

    /**
     * Mode 12 queues executor work and mode 10 registers report callbacks. Every other mode sends
     * the settings request, and each path does nothing when enabled is false.
     */
    @Override
    public void f(boolean enabled) {
        // Default and case 12 both return, so only mode 10 gets out of this switch to the
        // registration code after it.
        switch (this.c) {
            default: {
                if (enabled) {
                    final LogCategory behavior = LogCategory.APP_EVENTS;
                    try {
                        // The calls below can throw JSONException without declaring it.
                        if (false) {
                            throw (JSONException) null;
                        }
                        // Builds a GET request to the application id followed by
                        // "/cloudbridge_settings", with SettingsCallback as its handler, and logs
                        // it before d() sends it.
                        final GraphRequest graphRequest = new GraphRequest(null, Intrinsics.stringPlus(AppInfoHolder.getApplicationId(), "/cloudbridge_settings"), null, RequestMethod.GET, SettingsCallback.INSTANCE, null, 32);
                        u_2.e.c(behavior, "c1.d", " \n\nCreating Graph Request: \n=============\n%s\n\n ", graphRequest);
                        graphRequest.d();
                        return;
                    }
                    catch (JSONException exception) {
                        // A failure is only logged under APP_EVENTS, and the method still returns
                        // normally.
                        u_2.e.c(behavior, "c1.d", " \n\nGraph Request Exception: \n=============\n%s\n\n ", ExceptionsKt.stackTraceToString(exception));
                    }
                }
                return;
            }
            case 12: {
                if (enabled) {
                    try {
                        // Any exception from submitting the task is passed to c0_2.E and not
                        // rethrown.
                        AppInfoHolder.getExecutor().execute(com.facebook.appevents.b_2.e);
                        return;
                    }
                    catch (Exception exception) {
                        c0_2.E("b1.a", exception);
                    }
                }
                return;
            }
            // This empty label ends the switch for mode 10, so control moves on to the
            // registration below.
            case 10: 
        }
        // Registers only when the app info is already initialised. Each of the three report kinds
        // is paired with a callback instance; b_2.t is b_2 mode 16, whose f runs b_2's default
        // crash-handler branch.
        if (enabled && AppInfoHolder.isInitialized()) {
            k_2.a(k_2.b_2.CrashReport, b_2.t);
            k_2.a(k_2.b_2.ErrorReport, c_2.s);
            k_2.a(k_2.b_2.AnrReport, e_2.q);
        }
    }

    @Override
    public h_2[] createExtractors_2() {
        // Mode 6 and mode 7 each have their own extractor set, and every other mode uses w_2.b().
        switch (this.c) {
            case 6: {
                return com.applovin.exoplayer2.e.f.d.e();
            }
            case 7: {
                return com.applovin.exoplayer2.e.h.c_2.b();
            }
            default: {
                return w_2.b();
            }
        }
    }

    @Override
    public Extractor[] createExtractors() {
        // Mode 21 gives FLAC, mode 22 gives fragmented MP4, and any other mode gives AC-4, each
        // found by its static lambda name.
        switch (this.c) {
            case 21: {
                return (Extractor[]) LibraryLambdas.call(FlacExtractor.class, "lambda$static$0", null);
            }
            case 22: {
                return (Extractor[]) LibraryLambdas.call(FragmentedMp4Extractor.class, "lambda$static$0", null);
            }
            default: {
                return (Extractor[]) LibraryLambdas.call(Ac4Extractor.class, "lambda$static$0", null);
            }
        }
    }

    @Override
    public float getInterpolation(float f) {
        // Only mode 0 uses lambda$getInterpolator$2, because its empty label falls out of the
        // switch. All other modes use lambda$getInterpolator$7.
        switch (this.c) {
            default: {
                return (Float) LibraryLambdas.call(Transition.class, "lambda$getInterpolator$7", null, f);
            }
            case 0: 
        }
        return (Float) LibraryLambdas.call(Transition.class, "lambda$getInterpolator$2", null, f);
    }

    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        // Gives the same cache key for every mode.
        return (String) LibraryLambdas.call(CacheKeyFactory.class, "lambda$static$0", null, dataSpec);
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        // Modes 5, 4 and 3 each have their own target, mode 2 falls through to ab_2.b, and every
        // other mode uses p_2.b.
        switch (this.c) {
            default: {
                return p_2.b(bundle);
            }
            case 5: {
                return ba_2.c_2.b(bundle);
            }
            case 4: {
                return ax.c(bundle);
            }
            case 3: {
                return new ak(bundle);
            }
            case 2: 
        }
        return ab_2.b(bundle);
    }

    @Override
    public void invoke(Object object) {
        // Mode 15 leaves the switch and calls onRenderedFirstFrame. All other modes take the
        // by-name seek call.
        switch (this.c) {
            default: {
                object = (Player.Listener)object;
                // ExoPlayer 2.19 took onSeekProcessed out of Player.Listener: the listener's own, by name.
                LibraryLambdas.call(object.getClass(), "onSeekProcessed", object);
                return;
            }
            case 15: 
        }
        ((Player.Listener)object).onRenderedFirstFrame();
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Modes 24, 20, 19, 17 and 16 each map to their class's factory, and mode 14 falls through
        // to ExoPlaybackException.CREATOR. Any other mode builds a track selection override.
        switch (this.c) {
            default: {
                return (Bundleable) LibraryLambdas.call(DefaultTrackSelector.SelectionOverride.class, "lambda$static$0", null, bundle);
            }
            case 24: {
                return (Bundleable) LibraryLambdas.call(AdPlaybackState.AdGroup.class, "fromBundle", null, bundle);
            }
            case 20: {
                return (Bundleable) LibraryLambdas.call(AudioAttributes.class, "lambda$static$0", null, bundle);
            }
            case 19: {
                return (Bundleable) LibraryLambdas.call(Timeline.Window.class, "fromBundle", null, bundle);
            }
            case 17: {
                return (Bundleable) LibraryLambdas.call(PlaybackParameters.class, "lambda$static$0", null, bundle);
            }
            case 16: {
                return (Bundleable) LibraryLambdas.call(MediaItem.LiveConfiguration.class, "lambda$static$0", null, bundle);
            }
            case 14: 
        }
        return ExoPlaybackException.CREATOR.fromBundle(bundle);
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's component list unchanged.
        return componentRegistrar.getComponents();
    }

    @Override
    public String extract(Object object) {
        // The argument must be a Context, or the cast throws ClassCastException.
        return (String) LibraryLambdas.call(FirebaseCommonRegistrar.class, "lambda$getComponents$1", null, (Context)object);
    }

    @Override
    public void onLUIDGenerated(String luid) {
        Handler handler = JPApplication.mainHandler;
        // A null or empty id is only logged, so the session id and the analytics id keep their old
        // values.
        if (TextUtils.isEmpty((CharSequence)luid)) {
            Logger2.log(Log.DEBUG, "LUID", "luid is null");
            return;
        }
        try {
            StringBuilder stringBuilder = new StringBuilder("currentLuid:");
            stringBuilder.append(luid);
            Logger2.log(Log.DEBUG, "LUID", stringBuilder.toString());
            // The session id is set before the analytics call. If setLuid throws, the session id
            // has still been updated, and the exception is printed and swallowed.
            JPApplication.sessionId = luid;
            Analytics.setLuid(luid);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
