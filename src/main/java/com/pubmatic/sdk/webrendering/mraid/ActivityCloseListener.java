package com.pubmatic.sdk.webrendering.mraid;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Click handler that finishes the video player activity, whichever view was clicked.
 */
public class ActivityCloseListener implements View.OnClickListener {

    @NonNull
    public final POBVideoPlayerActivity activity;

    /**
     * Parameterized Constructor.
     *
     * @param activity POBVideoPlayerActivity reference
     */
    public ActivityCloseListener(@NonNull POBVideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
