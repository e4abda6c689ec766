/*
 * Wraps an InterstitialAdBaseDelegate and a kind as a Runnable. When run, it passes the delegate
 * to the static f when kind is 0, and to the static h for every other kind.
 */
package callbacks;

import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;

public final class DelegateRunnable implements Runnable {
    public final InterstitialAdBaseDelegate delegate;
    public final int kind;

    public DelegateRunnable(InterstitialAdBaseDelegate delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                InterstitialAdBaseDelegate.f(this.delegate);
                return;
            default:
                InterstitialAdBaseDelegate.h(this.delegate);
                return;
        }
    }
}
