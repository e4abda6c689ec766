/*
 * Contract each MRAID command handler meets: a name, a flag, and an execute method that returns an
 * error or null.
 */
package com.pubmatic.sdk.webrendering.mraid;

import androidx.annotation.Nullable;

import ads.sdk.AdError2;

import org.json.JSONObject;

public interface p_2 {
    @Nullable
    AdError2 a(JSONObject command, t_2 mraidTarget, boolean hasUserInteraction);

    String a();

    boolean b();
}
