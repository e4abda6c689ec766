/*
 * Wraps a target, an int and a payload in a Runnable so that one class can stand for ten different
 * deferred callbacks, from profile writing and event uploading to media DRM and ad SDK events.
 * Each constructor fixes the selector c and stores its arguments in d_3, e and f. run() switches
 * on c, casts the fields back to the types that constructor took and makes one call with them.
 * Because all fields are final, an instance makes the same call every time it runs.
 */
package androidx.profileinstaller;

import android.app.Activity;

import com.applovin.exoplayer2.d.g_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.inmobi.media.cb_2;
import com.inmobi.media.m1_2;
import com.drarania.learningsanalyze.repository.database.Database;
import com.smaato.sdk.interstitial.view.InterstitialAdDelegate;
import com.yandex.mobile.ads.exo.drm.f_2;
import com.yandex.mobile.ads.impl.m70;
import event.upload.EventSender;
import app.support.LibraryLambdas;
import app.util2.AnalyzeLogger;
import http.HttpResponse;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;

public final class a_2 implements Runnable {
    // Selects which call run() makes.
    public final int c;

    /**
     * Holds the target object, whose type follows from c; run() casts it back without a check,
     * which holds because only the matching constructor sets each kind.
     */
    public final Object d_3;

    /**
     * The int argument, passed through to the call unchanged except in kind 6, where it is the
     * expected event count.
     */
    public final int e;
    /**
     * The payload, typed by the constructor that chose c and cast back in run().
     */
    public final Object f;
    public a_2(DeviceProfileWriter target, int position, Object payload) {
        this.c = 0;
        this.d_3 = target;
        this.e = position;
        this.f = payload;
    }
    public a_2(g_2.a_2 target, g_2 payload, int position) {
        this.c = 1;
        this.d_3 = target;
        this.f = payload;
        this.e = position;
    }
    public a_2(DrmSessionEventListener.EventDispatcher target, DrmSessionEventListener payload, int position) {
        this.c = 3;
        this.d_3 = target;
        this.f = payload;
        this.e = position;
    }
    public a_2(m1_2 target, cb_2 payload, int position) {
        this.c = 5;
        this.d_3 = target;
        this.f = payload;
        this.e = position;
    }
    public a_2(InterstitialAdDelegate target, Activity payload, int position) {
        this.c = 7;
        this.d_3 = target;
        this.f = payload;
        this.e = position;
    }
    public a_2(f_2.a_2 target, f_2 payload, int position) {
        this.c = 8;
        this.d_3 = target;
        this.f = payload;
        this.e = position;
    }
    public a_2(HttpResponse target, int position, CountDownLatch payload) {
        this.c = 6;
        this.d_3 = target;
        this.e = position;
        this.f = payload;
    }
    /**
     * The three CopyOnWriteArraySet constructors differ only in the payload's static type, which
     * picks kind 2, 4 or 9.
     */
    public a_2(CopyOnWriteArraySet target, int position, p_2.a_2 payload) {
        this.c = 2;
        this.d_3 = target;
        this.e = position;
        this.f = payload;
    }
    public a_2(CopyOnWriteArraySet target, int position, ListenerSet.Event payload) {
        this.c = 4;
        this.d_3 = target;
        this.e = position;
        this.f = payload;
    }
    public a_2(CopyOnWriteArraySet target, int position, m70.a_2 payload) {
        this.c = 9;
        this.d_3 = target;
        this.e = position;
        this.f = payload;
    }
    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                // The published DeviceProfileWriter keeps its result lambda private.
                LibraryLambdas.call(DeviceProfileWriter.class, "lambda$result$0", this.d_3, this.e, this.f);
                return;
            case 1:
                g_2.a_2.b((g_2.a_2) this.d_3, (g_2) this.f, this.e);
                return;
            case 2:
                p_2.b((CopyOnWriteArraySet) this.d_3, this.e, (p_2.a_2) this.f);
                return;
            case 3:
                DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) this.d_3;
                DrmSessionEventListener listener = (DrmSessionEventListener) this.f;
                // The listener gets both overloads of onDrmSessionAcquired in this order, each
                // with the dispatcher's window index and media period id; e goes only to the
                // three-argument one.
                listener.onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId);
                listener.onDrmSessionAcquired(dispatcher.windowIndex, dispatcher.mediaPeriodId, this.e);
                return;
            case 4:
                // The published ListenerSet keeps its queued-event lambda private.
                LibraryLambdas.call(ListenerSet.class, "lambda$queueEvent$0", null, this.d_3, this.e, this.f);
                return;
            case 5:
                m1_2.a((m1_2) this.d_3, (cb_2) this.f, this.e);
                return;
            case 6:
                HttpResponse httpResponse = (HttpResponse) this.d_3;
                int expectedCount = this.e;
                CountDownLatch countDownLatch = (CountDownLatch) this.f;
                Object obj = EventSender.lock;
                // The events stored under this response's commit id are compared with the count
                // captured at construction.
                int storedCount = Database.getInstance().eventDao().countEvents(httpResponse.commitId);
                if (storedCount != expectedCount) {
                    // The difference is negative when fewer events are stored than expected: 8
                    // stored against 10 expected logs -2, while 12 against 10 logs 2; equal counts
                    // log nothing.
                    int lostCount = storedCount - expectedCount;
                    AnalyzeLogger.log(3, "EventSender", "Has lost events. num = " + lostCount);
                }
                // The latch is counted down whether or not events were lost, so a thread waiting
                // on it resumes after each check; if countEvents throws, this line is not reached.
                countDownLatch.countDown();
                return;
            case 7:
                InterstitialAdDelegate.n((InterstitialAdDelegate) this.d_3, (Activity) this.f, this.e);
                return;
            case 8:
                f_2.a_2.b((f_2.a_2) this.d_3, (f_2) this.f, this.e);
                return;
            // Only kind 9 arrives here, since c is final and the constructors set only 0 to 9.
            default:
                m70.b((CopyOnWriteArraySet) this.d_3, this.e, (m70.a_2) this.f);
                return;
        }
    }
}
