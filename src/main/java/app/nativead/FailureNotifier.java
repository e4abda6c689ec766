/*
 * Packages a loader and an error into a Runnable, so a later run() hands that error to the
 * loader's deliverFailure.
 */
package app.nativead;

import ads.sdk.AdError2;

public class FailureNotifier implements Runnable {
    public final NativeAdLoader loader;
    public final AdError2 error;

    public FailureNotifier(NativeAdLoader loader, AdError2 error) {
        this.loader = loader;
        this.error = error;
    }

    @Override
    public void run() {
        loader.deliverFailure(error);
    }
}
