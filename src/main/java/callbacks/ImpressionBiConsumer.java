/*
 * Defers building an interstitial's content view until a Context and a completion Runnable arrive
 * through accept. The stored kind picks the content type: 0 for a CSM object that is either a View
 * or an InterstitialCsmBaseDelegate, 1 for video content, and any other value for an HTML string.
 * Every path works on the enclosing InterstitialAdBaseDelegate, reached through listener.this$0.
 */
package callbacks;

import android.content.Context;
import android.view.View;

import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmBaseDelegate;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate$a;

import java.util.Objects;

public final class ImpressionBiConsumer implements BiConsumer {
    /**
     * Typed Object because, depending on kind, it holds a View, a delegate, video content or an
     * HTML String.
     */
    public final Object content;
    public final ImpressionCountingType impressionCountingType;
    public final InterstitialAdBaseDelegate$a listener;
    public final int kind;

    public ImpressionBiConsumer(InterstitialAdBaseDelegate$a listener, Object content, ImpressionCountingType impressionCountingType, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.content = content;
        this.impressionCountingType = impressionCountingType;
    }

    /**
     * Fixes kind 2 for HTML content, which the default branch of accept reads back as a String.
     */
    public ImpressionBiConsumer(InterstitialAdBaseDelegate$a listener, String content, ImpressionCountingType impressionCountingType) {
        this.kind = 2;
        this.listener = listener;
        this.content = content;
        this.impressionCountingType = impressionCountingType;
    }

    @Override
    public final void accept(Object contextObject, Object runnableObject) {
        switch (this.kind) {
            case 0: {
                InterstitialAdBaseDelegate$a listener = this.listener;
                Object content = this.content;
                ImpressionCountingType impressionCountingType = this.impressionCountingType;
                Context context = (Context) contextObject;
                Runnable runnable = (Runnable) runnableObject;
                Objects.requireNonNull(listener);
                // The View check comes first, so an object that is both a View and a delegate is
                // treated as a View.
                if (content instanceof View) {
                    listener.this$0.createCsmImageAdContentView((View) content, impressionCountingType);
                    runnable.run();
                    return;
                }
                if (content instanceof InterstitialCsmBaseDelegate) {
                    listener.this$0.csmDelegate = (InterstitialCsmBaseDelegate) content;
                    runnable.run();
                    return;
                }
                // Neither type matched, so the failure goes to the view model and the completion
                // runnable is skipped.
                listener.this$0.interstitialAdBaseViewModel.onFailedToCreateContentView(new Exception("CsmAdObject not of type view: " + content));
                return;
            }
            case 1: {
                InterstitialAdBaseDelegate$a listener = this.listener;
                Object content = this.content;
                ImpressionCountingType impressionCountingType = this.impressionCountingType;
                Context context = (Context) contextObject;
                Runnable runnable = (Runnable) runnableObject;
                InterstitialAdBaseDelegate interstitialAdBaseDelegate = listener.this$0;
                // The skippable and clickable flags are read from the delegate at the time of the
                // call. The runnable is handed on rather than run here, so
                // createVideoAdContentView decides when it fires.
                interstitialAdBaseDelegate.createVideoAdContentView(content, interstitialAdBaseDelegate.videoIsSkippable(), listener.this$0.videoIsClickable(), impressionCountingType, runnable);
                return;
            }
            default: {
                InterstitialAdBaseDelegate$a listener = this.listener;
                String html = (String) this.content;
                ImpressionCountingType impressionCountingType = this.impressionCountingType;
                Context context = (Context) contextObject;
                Runnable runnable = (Runnable) runnableObject;
                InterstitialAdBaseDelegate interstitialAdBaseDelegate = listener.this$0;
                // Passes -1, -1 and true as fixed arguments; the runnable runs only after
                // createRichMediaAdContentView returns.
                interstitialAdBaseDelegate.createRichMediaAdContentView(interstitialAdBaseDelegate.richMediaAdContentViewCreator, context, html, -1, -1, true, impressionCountingType);
                runnable.run();
                return;
            }
        }
    }
}
