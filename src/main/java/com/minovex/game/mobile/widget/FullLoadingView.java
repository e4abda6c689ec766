/*
 * A FrameLayout used as a loading overlay. Its one-, two- and three-argument constructors call
 * init, which installs ClickHandler.retry as its click listener.
 */
package com.minovex.game.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ClickHandler;

public class FullLoadingView extends FrameLayout {
    public FullLoadingView(@NonNull Context context) {
        super(context);
        init();
    }

    public void init() {
        // Setting a click listener also makes the view clickable, so taps on the overlay go to
        // ClickHandler.retry.
        setOnClickListener(ClickHandler.retry);
    }

    public FullLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FullLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FullLoadingView(@NonNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** The overlay's click handler: the click is taken, so nothing under the loading view gets it. */
    public static void ignoreClick(View view) {
    }
}
