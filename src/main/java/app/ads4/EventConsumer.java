/*
 * Adapts a BannerView.EventListener to the SDK's Consumer interface, so a banner event can be
 * delivered as accept(bannerView); the id fixed at construction picks the listener callback.
 */
package app.ads4;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.fi.Consumer;

public final class EventConsumer implements Consumer {
    public final int id;
    public final BannerView.EventListener listener;

    public EventConsumer(BannerView.EventListener listener, int id) {
        this.id = id;
        this.listener = listener;
    }

    @Override
    public final void accept(Object arg) {
        // Id 0 reports TTL expiry, id 1 a load, and any other value an impression; the argument
        // must be a BannerView or the cast throws ClassCastException.
        switch(this.id) {
            case 0:
                this.listener.onAdTTLExpired((BannerView)arg);
                break;

            case 1:
                this.listener.onAdLoaded((BannerView)arg);
                break;

            default:
                this.listener.onAdImpression((BannerView)arg);
        }
    }
}
