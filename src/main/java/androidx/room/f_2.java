/*
 * Packs three objects into a Runnable so that one class can stand for thirty deferred callbacks:
 * Room query interception, ad SDK events, ExoPlayer event dispatchers, Facebook login handlers,
 * Firebase Performance transport and Remote Config listeners. Each constructor fixes the selector
 * c from its parameter types and stores its arguments in d, e and f. run() switches on c, casts
 * the fields back to those types and makes one call. Most cases forward to a static helper, while
 * the two login cases run their steps and error handling inline. The fields are final, so an
 * instance repeats the same call each time it runs.
 */
package androidx.room;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.amazon.aps.ads.util.adview.ApsAdViewImpl;
import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.h.q_2;
import com.applovin.exoplayer2.m.n_2;
import com.applovin.exoplayer2.v_2;
import com.chartboost.sdk.ads.Ad;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.impl.n9_2;
import com.chartboost.sdk.impl.o9;
import com.chartboost.sdk.impl.y3_2;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookServiceException;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.common.util.BiConsumer;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.ab_2;
import com.inmobi.media.b6_2;
import com.inmobi.media.cb_2;
import com.inmobi.media.f2_2;
import com.inmobi.media.h2;
import com.inmobi.media.m8_2;
import com.inmobi.media.u6_2;
import com.inmobi.media.u8_2;
import com.inmobi.media.yc_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import java.util.List;

import org.json.JSONObject;

import ze.l_2;

public final class f_2 implements Runnable {
    // Selects which call run() makes.
    public final int c;
    /**
     * In most cases d is the call's first argument, e its second and f its third; the casts in
     * run() are unchecked but hold because only the matching constructor sets each value of c.
     */
    public final Object d;
    public final Object e;
    public final Object f;
    /**
     * With the same first two parameter types, the payload's static type decides the kind: a List
     * selects 1 and an Object[] selects 0; a bare null payload fits both overloads and does not
     * compile.
     */
    public f_2(QueryInterceptorDatabase target, String secondArg, List payload) {
        this.c = 1;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(QueryInterceptorDatabase target, String secondArg, Object[] payload) {
        this.c = 0;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(ApsAdViewImpl target, String secondArg, ValueCallback payload) {
        this.c = 2;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(DtbOmSdkSessionManager target, View secondArg, FriendlyObstructionPurpose payload) {
        this.c = 3;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    /**
     * This constructor and the n_2.a_2 one share the v_2 and h_2 argument types, so only the
     * target's type selects kind 4 over kind 7.
     */
    public f_2(com.applovin.exoplayer2.b.g_2.a_2 target, v_2 secondArg, com.applovin.exoplayer2.c.h_2 payload) {
        this.c = 4;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(com.applovin.exoplayer2.d.g_2.a_2 target, com.applovin.exoplayer2.d.g_2 secondArg, Exception payload) {
        this.c = 5;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(q_2.a_2 target, q_2 secondArg, m_2 payload) {
        this.c = 6;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(n_2.a_2 target, v_2 secondArg, com.applovin.exoplayer2.c.h_2 payload) {
        this.c = 7;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    /**
     * Parameter order differs here: the Ad goes into f and the String into e, and case 8 passes f
     * before e so the helper sees them in constructor order.
     */
    public f_2(AdCallback target, Ad payload, String secondArg) {
        this.c = 8;
        this.d = target;
        this.f = payload;
        this.e = secondArg;
    }
    public f_2(y3_2 target, n9_2 secondArg, o9 payload) {
        this.c = 9;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(CustomTabLoginMethodHandler target, LoginClient.Request secondArg, Bundle payload) {
        this.c = 10;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(NativeAppLoginMethodHandler target, LoginClient.Request secondArg, Bundle payload) {
        this.c = 11;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    /**
     * Audio and video dispatchers take the same Format and DecoderReuseEvaluation pair; the
     * target's type selects kind 12 here and kind 17 for the video constructor.
     */
    public f_2(AudioRendererEventListener.EventDispatcher target, Format secondArg, DecoderReuseEvaluation payload) {
        this.c = 12;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(DrmSessionEventListener.EventDispatcher target, DrmSessionEventListener secondArg, Exception payload) {
        this.c = 13;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(MediaSourceEventListener.EventDispatcher target, MediaSourceEventListener secondArg, MediaLoadData payload) {
        this.c = 14;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    /**
     * Kind numbers do not follow declaration order: this is 17, followed by 22, 16 and 15, so
     * match cases by value in run().
     */
    public f_2(VideoRendererEventListener.EventDispatcher target, Format secondArg, DecoderReuseEvaluation payload) {
        this.c = 17;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(BiConsumer target, String secondArg, ConfigContainer payload) {
        this.c = 22;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(ListenableFuture target, SettableFuture secondArg, AsyncFunction payload) {
        this.c = 16;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(SettableFuture target, Runnable secondArg, Object payload) {
        this.c = 15;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(SessionManager target, Context secondArg, PerfSession payload) {
        this.c = 18;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    /**
     * The three TransportManager constructors differ only in the metric's static type, which picks
     * kind 21 for GaugeMetric, 19 for NetworkRequestMetric and 20 for TraceMetric.
     */
    public f_2(TransportManager target, GaugeMetric secondArg, ApplicationProcessState payload) {
        this.c = 21;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(TransportManager target, NetworkRequestMetric secondArg, ApplicationProcessState payload) {
        this.c = 19;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(TransportManager target, TraceMetric secondArg, ApplicationProcessState payload) {
        this.c = 20;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    /**
     * Both controllers.a_2 constructors share a target type; the second argument, an e_2
     * controller or a ye.a_2, selects kind 24 or 23.
     */
    public f_2(com.inmobi.ads.controllers.a_2 target, com.inmobi.ads.controllers.e_2 secondArg, InMobiAdRequestStatus payload) {
        this.c = 24;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(com.inmobi.ads.controllers.a_2 target, ye.a_2 secondArg, ye.l_2 payload) {
        this.c = 23;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(ab_2 target, u6_2 secondArg, JSONObject payload) {
        this.c = 25;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(b6_2 target, cb_2 secondArg, Context payload) {
        this.c = 26;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(f2_2 target, h2.b_2 secondArg, Handler payload) {
        this.c = 27;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(m8_2 target, u8_2 secondArg, ViewGroup payload) {
        this.c = 28;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    public f_2(InMobiUnifiedIdInterface target, JSONObject secondArg, Error payload) {
        this.c = 29;
        this.d = target;
        this.e = secondArg;
        this.f = payload;
    }
    @Override
    public final void run() {
        switch (this.c) {
            case 0:
            {
                QueryInterceptorDatabase.d((QueryInterceptorDatabase) this.d, (String) this.e, (Object[]) this.f);
                return;
            }
            case 1:
            {
                QueryInterceptorDatabase.e((QueryInterceptorDatabase) this.d, (String) this.e, (List) this.f);
                return;
            }
            case 2:
                ApsAdViewImpl.d((ApsAdViewImpl) this.d, (String) this.e, (ValueCallback) this.f);
                return;
            case 3:
                DtbOmSdkSessionManager.c((DtbOmSdkSessionManager) this.d, (View) this.e, (FriendlyObstructionPurpose) this.f);
                return;
            case 4:
                com.applovin.exoplayer2.b.g_2.a_2.f((com.applovin.exoplayer2.b.g_2.a_2) this.d, (v_2) this.e, (com.applovin.exoplayer2.c.h_2) this.f);
                return;
            case 5:
                com.applovin.exoplayer2.d.g_2.a_2.a((com.applovin.exoplayer2.d.g_2.a_2) this.d, (com.applovin.exoplayer2.d.g_2) this.e, (Exception) this.f);
                return;
            case 6:
                q_2.a_2.c((q_2.a_2) this.d, (q_2) this.e, (m_2) this.f);
                return;
            case 7:
                n_2.a_2.c((n_2.a_2) this.d, (v_2) this.e, (com.applovin.exoplayer2.c.h_2) this.f);
                return;
            case 8:
                // Calls a static helper on a class other than the target's, passing the callback,
                // then the Ad from f, then the String from e.
                com.chartboost.sdk.impl.c_2.a((AdCallback) this.d, (Ad) this.f, (String) this.e);
                return;
            case 9:
                y3_2.a((y3_2) this.d, (n9_2) this.e, (o9) this.f);
                return;
            case 10:
                CustomTabLoginMethodHandler customTabLoginMethodHandler = (CustomTabLoginMethodHandler) this.d;
                LoginClient.Request request = (LoginClient.Request) this.e;
                Bundle bundle = (Bundle) this.f;
                // Each argument goes to l_2.g with its own label before use; these calls sit
                // outside the try, so nothing they throw is routed to r.
                l_2.g(customTabLoginMethodHandler, "this$0");
                l_2.g(request, "$request");
                l_2.g(bundle, "$values");
                try {
                    // m runs first; if it throws a FacebookException, r is never called with the
                    // bundle and the catch reports the exception with a null bundle instead.
                    customTabLoginMethodHandler.m(request, bundle);
                    // r sits inside the try, so a FacebookException thrown by this success call
                    // also lands in the catch and r is called a second time, now with the error.
                    customTabLoginMethodHandler.r(request, bundle, null);
                    return;
                } catch (FacebookException facebookException) {
                    customTabLoginMethodHandler.r(request, null, facebookException);
                    return;
                }
            case 11:
                NativeAppLoginMethodHandler nativeAppLoginMethodHandler = (NativeAppLoginMethodHandler) this.d;
                LoginClient.Request request2 = (LoginClient.Request) this.e;
                Bundle bundle2 = (Bundle) this.f;
                l_2.g(nativeAppLoginMethodHandler, "this$0");
                l_2.g(request2, "$request");
                l_2.g(bundle2, "$extras");
                try {
                    // u receives the request and extras only after m returns normally; if m
                    // throws, u is skipped and t reports the failure.
                    nativeAppLoginMethodHandler.m(request2, bundle2);
                    nativeAppLoginMethodHandler.u(request2, bundle2);
                    return;
                } catch (FacebookServiceException serviceException) {
                    FacebookRequestError facebookRequestError = serviceException.d;
                    nativeAppLoginMethodHandler.t(request2, facebookRequestError.f, facebookRequestError.c(), String.valueOf(facebookRequestError.d));
                    return;
                } catch (FacebookException exception) {
                    nativeAppLoginMethodHandler.t(request2, null, exception.getMessage(), null);
                    return;
                }
            case 12:
                AudioRendererEventListener.EventDispatcher.e((AudioRendererEventListener.EventDispatcher) this.d, (Format) this.e, (DecoderReuseEvaluation) this.f);
                return;
            case 13:
                // Kinds 12 to 14 and 17 call static helpers on ExoPlayer event dispatchers, each
                // taking the dispatcher first and then the second and third objects in constructor
                // order.
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) this.d, (DrmSessionEventListener) this.e, (Exception) this.f);
                return;
            case 14:
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) this.d, (MediaSourceEventListener) this.e, (MediaLoadData) this.f);
                return;
            case 15:
                // Kinds 15 and 16 both call Util helpers but with different shapes: 15 passes a
                // settable future, a Runnable and a plain object, 16 a source future, a settable
                // future and an async function.
                Util.b((SettableFuture) this.d, (Runnable) this.e, this.f);
                return;
            case 16:
                Util.a((ListenableFuture) this.d, (SettableFuture) this.e, (AsyncFunction) this.f);
                return;
            case 17:
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) this.d, (Format) this.e, (DecoderReuseEvaluation) this.f);
                return;
            case 18:
                SessionManager.a((SessionManager) this.d, (Context) this.e, (PerfSession) this.f);
                return;
            case 19:
                // Each metric type reaches its own TransportManager method: network requests go to
                // e, traces to f and gauges to a, all with the process state last.
                TransportManager.e((TransportManager) this.d, (NetworkRequestMetric) this.e, (ApplicationProcessState) this.f);
                return;
            case 20:
                TransportManager.f((TransportManager) this.d, (TraceMetric) this.e, (ApplicationProcessState) this.f);
                return;
            case 21:
                TransportManager.a((TransportManager) this.d, (GaugeMetric) this.e, (ApplicationProcessState) this.f);
                return;
            case 22:
                ConfigGetParameterHandler.a((BiConsumer) this.d, (String) this.e, (ConfigContainer) this.f);
                return;
            case 23:
                com.inmobi.ads.controllers.a_2.a((com.inmobi.ads.controllers.a_2) this.d, (ye.a_2) this.e, (ye.l_2) this.f);
                return;
            case 24:
                // The static method called belongs to controllers.e_2 but takes the
                // controllers.a_2 target first, then the e_2 instance and the request status.
                com.inmobi.ads.controllers.e_2.v((com.inmobi.ads.controllers.a_2) this.d, (com.inmobi.ads.controllers.e_2) this.e, (InMobiAdRequestStatus) this.f);
                return;
            case 25:
                ab_2.a((ab_2) this.d, (u6_2) this.e, (JSONObject) this.f);
                return;
            case 26:
                b6_2.a((b6_2) this.d, (cb_2) this.e, (Context) this.f);
                return;
            case 27:
                // The f2_2 target goes first to a static method of h2.b_2, followed by the b_2
                // instance and the Handler.
                h2.b_2.a((f2_2) this.d, (h2.b_2) this.e, (Handler) this.f);
                return;
            case 28:
                m8_2.a((m8_2) this.d, (u8_2) this.e, (ViewGroup) this.f);
                return;
            // Only kind 29 reaches this branch, since c is final and the constructors set only 0
            // to 29.
            default:
                yc_2.b((InMobiUnifiedIdInterface) this.d, (JSONObject) this.e, (Error) this.f);
                return;
        }
    }
}
