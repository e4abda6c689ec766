package com.pubmatic.sdk.webrendering.mraid;

import androidx.annotation.NonNull;

import app.timer.ClickThroughHandler;
import bidder.AdEventListener;
import com.pubmatic.sdk.common.log.POBLog;

/**
 * Receives the outcome of opening a click-through URL for an MRAID ad and forwards only a
 * successful open to the ad event listener.
 */
public class MraidLinkListener implements ClickThroughHandler.ClickListener {

    public final MraidActionListenerImpl listener;

    public MraidLinkListener(MraidActionListenerImpl listener) {
        this.listener = listener;
    }

    @Override
    public void onLinkOpen(@NonNull String url) {
        // A successfully opened link is reported as leaving the application; nothing is reported
        // when no ad event listener is set.
        AdEventListener eventListener = listener.adEventListener;
        if (eventListener != null) {
            eventListener.onLeavingApplication();
        }
    }

    @Override
    public void onLinkFailed(@NonNull String url) {
        // A failed open is only logged, and no listener is told about it.
        POBLog.warn("PMMraidRenderer", "Error opening url %s", url);
    }
}
