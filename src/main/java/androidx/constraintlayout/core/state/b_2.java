/*
 * Combines crash-reporting setup, ExoPlayer and AppLovin player callbacks in one class, and the
 * int mode chosen at construction decides which behaviour each instance gives. In the enable
 * callback f, the default mode installs a global uncaught-exception handler once. When the
 * crash-shield feature is on, it also uploads stored valid reports as one batched graph request.
 * Other methods map a few modes to specific bundle decoders, extractor sets or listener calls, and
 * every other mode takes the default branch. Several methods ignore the mode and just delegate.
 */
package androidx.constraintlayout.core.state;

import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;

import crash.CrashExceptionHandler;
import crashreport.AnrReport;
import crashreport.CrashShieldState;
import crashreport.ReportStorage;
import crashshield.CrashShieldManager;
import monitor.FeatureMonitor;
import runtime.Intrinsics;
import sdkcore.AppInfoHolder;
import sdkcore.ReportUploadCallback;
import sdkcore.RequestBatch;
import tasks.StartupTask;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.e.i.ac_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.l.h_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.v_2;
import com.facebook.GraphRequest;
import com.facebook.internal.b0_2;
import com.facebook.internal.c0_2;
import com.facebook.internal.k_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.DebugViewProvider;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class b_2 implements Interpolator, com.applovin.exoplayer2.g_2.a_2, h_2, l_2, p_2.a_2, k_2.a_2, Bundleable.Creator, Consumer, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ExtractorsFactory, ChunkExtractor.Factory, DebugViewProvider {
    /**
     * Shared instances for modes 0 to 29. a_2's f registers t, which is mode 16, so it runs the
     * default crash branch of f.
     */
    public static final b_2 d_3 = new b_2(0);
    public static final b_2 e = new b_2(1);
    public static final b_2 f = new b_2(2);
    public static final b_2 g = new b_2(3);
    public static final b_2 h = new b_2(4);
    public static final b_2 i = new b_2(5);
    public static final b_2 j = new b_2(6);
    public static final b_2 k = new b_2(7);
    public static final b_2 l = new b_2(8);
    public static final b_2 m = new b_2(9);
    public static final b_2 n = new b_2(10);
    public static final b_2 o = new b_2(11);
    public static final b_2 p = new b_2(12);
    public static final b_2 q = new b_2(13);
    public static final b_2 r = new b_2(14);
    public static final b_2 s = new b_2(15);
    public static final b_2 t = new b_2(16);
    public static final b_2 u = new b_2(17);
    public static final b_2 v = new b_2(18);
    public static final b_2 w = new b_2(19);
    public static final b_2 x = new b_2(20);
    public static final b_2 y = new b_2(21);
    public static final b_2 z = new b_2(22);
    public static final b_2 A = new b_2(23);
    public static final b_2 B = new b_2(24);
    public static final b_2 C = new b_2(25);
    public static final b_2 D = new b_2(26);
    public static final b_2 E = new b_2(27);
    public static final b_2 F = new b_2(28);
    public static final b_2 G = new b_2(29);
    // Selects which of the merged callback implementations this instance provides.
    public final int c;

    /**
     * The mode is not checked, so unknown values take each switch's default branch.
     */
    public b_2(int mode) {
        this.c = mode;
    }

    @Override
    public void f(boolean enabled) {
        // Mode 15 starts the startup task and mode 14 only sets a flag. Every other mode runs the
        // crash setup, and each path does nothing when enabled is false.
        switch (this.c) {
            default: {
                if (enabled) {
                    CrashExceptionHandler.Companion companion = CrashExceptionHandler.Companion;
                    // Locking the companion keeps two concurrent enables from both seeing no
                    // instance and both installing a handler.
                    synchronized (companion) {
                        if (AppInfoHolder.isInitialized()) {
                            // Pending reports are handled before any handler is installed, and
                            // only once app info is initialised.
                            companion.handlePendingReports();
                        }
                        // A repeat enable keeps the handler already installed and only logs a
                        // warning.
                        if (CrashExceptionHandler.instance != null) {
                            Log.w(CrashExceptionHandler.TAG, "Already enabled!");
                        } else {
                            // Wrap the current default handler so it is still called after ours.
                            Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                            CrashExceptionHandler.instance = new CrashExceptionHandler(defaultHandler, null);
                            Thread.setDefaultUncaughtExceptionHandler(CrashExceptionHandler.instance);
                        }
                    }
                    // Everything from here to the batch upload depends on the CrashShield feature
                    // check and skips the upload when c0_2.A() is true.
                    if (k_2.c(k_2.b_2.CrashShield)) {
                        CrashShieldState.enabled = true;
                        if (AppInfoHolder.isInitialized() && !c0_2.A()) {
                            File reportsDir = ReportStorage.getReportsDir();
                            // A missing reports folder gives an empty list. listFiles may also
                            // return null, and the check just below covers that case.
                            File[] files = reportsDir == null ? new File[]{} : reportsDir.listFiles(b0_2.c);
                            if (files == null) {
                                files = new File[]{};
                            }
                            // Upload every valid stored report in one batch.
                            ArrayList<GraphRequest> arrayList = new ArrayList<>();
                            for (int index = 0; index < files.length; ++index) {
                                File file = files[index];
                                AnrReport anrReport = AnrReport.Parser.fromFile(file);
                                // Invalid reports are skipped, so they get no request.
                                if (!anrReport.isValid()) continue;
                                JSONObject jSONObject = new JSONObject();
                                try {
                                    // Each request posts the report text under "crash_shield" to
                                    // the path "<applicationId>/instruments", with a callback that
                                    // keeps its own report.
                                    jSONObject.put("crash_shield", anrReport.toString());
                                    String graphPath = String.format("%s/instruments", Arrays.copyOf(new Object[]{AppInfoHolder.getApplicationId()}, 1));
                                    Intrinsics.f(graphPath, "java.lang.String.format(format, *args)");
                                    GraphRequest graphRequest = GraphRequest.j.i(null, graphPath, jSONObject, new ReportUploadCallback(anrReport));
                                    arrayList.add(graphRequest);
                                }
                                catch (JSONException ignored) {}
                            }
                            // Sends nothing when no valid report was found.
                            if (!arrayList.isEmpty()) {
                                RequestBatch batch = new RequestBatch(arrayList);
                                GraphRequest.j.d(batch);
                            }
                        }
                        CrashShieldManager shieldManager = CrashShieldManager.INSTANCE;
                        CrashShieldManager shieldManagerAgain = CrashShieldManager.INSTANCE;
                    }
                    k_2.c(k_2.b_2.ThreadCheck);
                }
                return;
            }
            case 15: {
                if (enabled) {
                    FeatureMonitor featureMonitor = FeatureMonitor.INSTANCE;
                    // Passes the shared StartupTask instance to c0_2.K.
                    c0_2.K(StartupTask.INSTANCE);
                }
                return;
            }
            // This empty label leaves the switch for mode 14, so only that mode reaches the flag
            // below.
            case 14: 
        }
        if (enabled) {
            // Only ever sets the flag to true; a false call leaves it as it was.
            AppInfoHolder.featureEnabled = true;
        }
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors_2() {
        // Modes 5, 6 and 7 each have their own extractor set, and every other mode uses l_2.c().
        switch (this.c) {
            case 5: {
                return com.applovin.exoplayer2.e.b.b_2.d();
            }
            case 6: {
                return com.applovin.exoplayer2.e.g.e_2.e();
            }
            case 7: {
                return ac_2.e();
            }
            default: {
                return l_2.c();
            }
        }
    }

    @Override
    public float getInterpolation(float f) {
        // Every mode gives the same interpolation from Transition.a.
        return Transition.a(f);
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        // Modes 11, 10, 9, 3 and 2 each have their own decoder, mode 1 falls through to
        // ab_2.e_2.b, and all other modes use v_2.b.
        switch (this.c) {
            default: {
                return v_2.b(bundle);
            }
            case 11: {
                return com.applovin.exoplayer2.m.b_2.b(bundle);
            }
            case 10: {
                return com.applovin.exoplayer2.j.c_2.e_2.b(bundle);
            }
            case 9: {
                return ad_2.b(bundle);
            }
            case 3: {
                return com.applovin.exoplayer2.b.d.b(bundle);
            }
            case 2: {
                return an.a_2.b(bundle);
            }
            case 1: 
        }
        return ab_2.e_2.b(bundle);
    }

    /**
     * Every mode casts the event target to an.b_2 and calls b(), so any other type throws
     * ClassCastException.
     */
    @Override
    public void invoke(Object object) {
        ((an.b_2)object).b();
    }

    @Override
    public void accept(Object object) {
        // Every mode except 4 reports DRM keys as loaded on the dispatcher.
        switch (this.c) {
            default: {
                object = (DrmSessionEventListener.EventDispatcher)object;
                ((DrmSessionEventListener.EventDispatcher)object).drmKeysLoaded();
                return;
            }
            // Mode 4 leaves the switch and calls a() on the AppLovin listener, so the argument
            // must be that type.
            case 4: 
        }
        ((com.applovin.exoplayer2.d.g_2.a_2)object).a();
    }

    @Override
    public Extractor[] createExtractors() {
        // Mode 24 gives Matroska extractors, and every other mode gives MPEG-PS extractors.
        switch (this.c) {
            case 24: {
                return MatroskaExtractor.a();
            }
            default: {
                return PsExtractor.a();
            }
        }
    }

    @Override
    public Constructor getConstructor() {
        // Hands back DefaultExtractorsFactory.a() for every mode.
        return DefaultExtractorsFactory.a();
    }

    @Override
    public SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        // Passes the requested size straight through and does not depend on the mode.
        return DebugViewProvider.a(width, height);
    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int trackType, Format format, boolean enableEmsg, List captionFormats, TrackOutput emsgOutput, PlayerId playerId) {
        // Passes all arguments through unchanged for every mode.
        return MediaParserChunkExtractor.a(trackType, format, enableEmsg, captionFormats, emsgOutput, playerId);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Modes 26, 21, 20, 19 and 18 each have their own decoder, mode 17 falls through to
        // HeartRating, and any other mode decodes a track selection override.
        switch (this.c) {
            default: {
                return TrackSelectionOverride.a(bundle);
            }
            case 26: {
                return TrackGroup.a(bundle);
            }
            case 21: {
                return Tracks.Group.a(bundle);
            }
            case 20: {
                return ThumbRating.b(bundle);
            }
            case 19: {
                return Player.PositionInfo.a(bundle);
            }
            case 18: {
                return MediaMetadata.a(bundle);
            }
            case 17: 
        }
        return HeartRating.b(bundle);
    }
}
