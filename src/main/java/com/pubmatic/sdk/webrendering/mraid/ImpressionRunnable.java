/*
 * Runs as a task that reports an impression to the controller's viewability tracker, and does
 * nothing when the controller has no tracker set.
 */
package com.pubmatic.sdk.webrendering.mraid;

import androidx.annotation.NonNull;

import viewability.ImpressionTracker;

public class ImpressionRunnable implements Runnable {

    @NonNull
    public final MraidActionListenerImpl controller;

    public ImpressionRunnable(@NonNull MraidActionListenerImpl controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.tracker != null) {
            controller.tracker.signalAdEvent(ImpressionTracker.AdEvent.IMPRESSION);
        }
    }
}
