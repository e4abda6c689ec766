/*
 * Links an exposure tracker to a lifecycle owner's events: resume and pause are forwarded to the
 * tracker, and destroy detaches the tracker's global layout listener from its view's tree
 * observer.
 */
package com.minovex.game.mobile.utils.anaylize;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.exposure.ExposureTracker;

public final class ExposureLifecycleObserver implements LifecycleObserver {
    public final ExposureTracker<Object> helper;

    public ExposureLifecycleObserver(ExposureTracker<Object> helper) {
        this.helper = helper;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Skipped when the tracker holds no listener, so destroy then does nothing.
        if (this.helper.layoutListener != null) {
            this.helper.view.getViewTreeObserver().removeOnGlobalLayoutListener(this.helper.layoutListener);
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        this.helper.pause();
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        this.helper.resume();
    }
}
