/*
 * Routes a value from a Consumer callback to a static InterstitialAdActivity method for the stored
 * activity. Kind 0 casts the value to Boolean and calls c; any other kind casts it to
 * ViewDelegateStorage and calls d.
 */
package callbacks;

import com.smaato.sdk.core.mvvm.view.ViewDelegateStorage;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;

public final class InterstitialActivityConsumer implements Consumer {
    public final InterstitialAdActivity activity;
    public final int kind;

    public InterstitialActivityConsumer(InterstitialAdActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                InterstitialAdActivity.c(this.activity, (Boolean) object);
                return;
            default:
                InterstitialAdActivity.d(this.activity, (ViewDelegateStorage) object);
                return;
        }
    }
}
