/*
 * Extends the bound-callback pattern to three captured values. Each constructor fixes a kind code,
 * a target and two extra values, and accept combines them with the value supplied later. Two
 * branches work inline on an MRAID presenter and chain into BoundConsumer kinds 15 and 16, so the
 * resize and expand callbacks receive prepared data. One branch replaces a banner's children with
 * a CSM view, and the rest pass all four values to static parser or notification helpers.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.smaato.sdk.banner.view.BannerViewDelegate$a;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;
import com.smaato.sdk.richmedia.util.RectUtils;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.List;
import java.util.Objects;

public final class TripleBoundConsumer implements Consumer {
    /**
     * Selector for accept, from 0 to 9. The RegistryXmlParser overloads with builders take 5, 7, 8
     * and 9, while the List, List overload takes 6, so codes do not follow constructor order.
     */
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public TripleBoundConsumer(BannerViewDelegate$a target, Object first, ImpressionCountingType second) {
        this.kind = 0;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    /**
     * Parameters arrive in the order target, second, first. The Runnable therefore lands in first
     * and the ImpressionCountingType in second, matching the casts in branch 1.
     */
    public TripleBoundConsumer(SmaatoSdkViewDelegate target, ImpressionCountingType second, Runnable first) {
        this.kind = 1;
        this.target = target;
        this.second = second;
        this.first = first;
    }

    public TripleBoundConsumer(EventListenerNotifications target, String first, String second) {
        this.kind = 2;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    public TripleBoundConsumer(MraidPresenterImpl$a target, Rect first, Rect second) {
        this.kind = 3;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    public TripleBoundConsumer(MraidPresenterImpl$a target, MraidOrientationProperties first, String second) {
        this.kind = 4;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    public TripleBoundConsumer(RegistryXmlParser target, Ad.Builder first, List second) {
        this.kind = 5;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    public TripleBoundConsumer(RegistryXmlParser target, Creative.Builder first, List second) {
        this.kind = 7;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    public TripleBoundConsumer(RegistryXmlParser target, Extension.Builder first, List second) {
        this.kind = 8;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    public TripleBoundConsumer(RegistryXmlParser target, Linear.Builder first, List second) {
        this.kind = 9;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    /**
     * With two List arguments this overload is chosen over the builder overloads, and kind 6
     * routes it to the companion-ads helper.
     */
    public TripleBoundConsumer(RegistryXmlParser target, List first, List second) {
        this.kind = 6;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object argument) {
        switch (kind) {
            case 0: {
                BannerViewDelegate$a target = (BannerViewDelegate$a)this.target;
                Object csm = this.first;
                ImpressionCountingType impressionCountingType = (ImpressionCountingType)this.second;
                BannerView bannerView = (BannerView)argument;
                // The target must be non-null before the banner is changed. A null target throws,
                // and the banner keeps its children.
                Objects.requireNonNull(target);
                // Children are removed before the type check, so the banner is emptied whether or
                // not the CSM object turns out to be usable.
                bannerView.removeAllViews();
                // Only a View can become content. Anything else, null included, is reported as an
                // IllegalStateException whose message ends with the object's string form, for
                // example "Csm object is not of type View:null".
                if (csm instanceof View)
                {
                    target.this$0.createCsmImageAdContentView((View)csm, impressionCountingType);
                    // The view added is the one held by adContentViewReference, read only after
                    // the creation call returns.
                    bannerView.addView((View)target.this$0.adContentViewReference.get());
                } else {
                    target.this$0.bannerViewModel.onFailedToCreateContentView(new IllegalStateException("Csm object is not of type View:" + csm));
                }
                return;
            }
            case 1:
                SmaatoSdkViewDelegate.c((SmaatoSdkViewDelegate)this.target, (ImpressionCountingType)this.second, (Runnable)this.first, (AdContentView)argument);
                return;
            case 2:
                EventListenerNotifications.n((EventListenerNotifications)this.target, (String)this.first, (String)this.second, (EventListener)argument);
                return;
            case 3: {
                MraidPresenterImpl$a target = (MraidPresenterImpl$a)this.target;
                Rect position = (Rect)this.first;
                Rect size = (Rect)this.second;
                RichMediaAdContentView adContentView = (RichMediaAdContentView)argument;
                Objects.requireNonNull(target);
                Context context = adContentView.getContext();
                // Both rectangles are mapped to pixels with the content view's context. The stored
                // position maps to visibleRect and the stored size maps to currentPosition.
                final Rect visibleRect = RectUtils.mapToPx(context, position);
                final Rect currentPosition = RectUtils.mapToPx(context, size);
                // onNotNull receives resizeCallback and a kind-15 BoundConsumer. That consumer's
                // accept expects a Consumer and calls it with ResizeParams(currentPosition,
                // visibleRect), meaning mapped size first and mapped position second.
                com.smaato.sdk.core.util.Objects.onNotNull(target.this$0.resizeCallback, new BoundConsumer(currentPosition, visibleRect));
                return;
            }
            case 4: {
                MraidPresenterImpl$a target = (MraidPresenterImpl$a)this.target;
                MraidOrientationProperties mraidOrientationProperties = (MraidOrientationProperties)this.first;
                String state = (String)this.second;
                RichMediaAdContentView adContentView = (RichMediaAdContentView)argument;
                Objects.requireNonNull(target);
                Context context = adContentView.getContext();
                // The orientation is applied before the expand callback is reached, so the
                // orientation is requested before the callback runs.
                target.this$0.orientationManager.applyOrientationProperties(context, mraidOrientationProperties);
                // The kind-16 BoundConsumer pairs the state string with this presenter. A
                // BiConsumer handed to it receives the state and the expand properties current at
                // that moment.
                com.smaato.sdk.core.util.Objects.onNotNull(target.this$0.expandCallback, new BoundConsumer(target, state));
                return;
            }
            case 5:
                // Kinds 5 to 9 pass the parser, the builder or list, the accumulator list and the
                // incoming String to the matching static parser helper.
                AdParser.a((RegistryXmlParser)this.target, (Ad.Builder)this.first, (List)this.second, (String)argument);
                return;
            case 6:
                CompanionAdsParser.a((RegistryXmlParser)this.target, (List)this.first, (List)this.second, (String)argument);
                return;
            case 7:
                CreativeParser.c((RegistryXmlParser)this.target, (Creative.Builder)this.first, (List)this.second, (String)argument);
                return;
            case 8:
                ExtensionParser.a((RegistryXmlParser)this.target, (Extension.Builder)this.first, (List)this.second, (String)argument);
                return;
            default:
                // Reached for kind 9, the Linear.Builder overload; no constructor sets a code
                // above 9.
                LinearParser.d((RegistryXmlParser)this.target, (Linear.Builder)this.first, (List)this.second, (String)argument);
        }
    }
}
