/*
 * Refresh header for the smart refresh layout that shows a Lottie loading animation in place of
 * text. The constructor inflates srl_classics_header2 into this component and keeps its
 * progress_view. onStateChanged starts the animation on one refresh state, and onFinish stops it
 * when the refresh ends.
 */
package com.minovex.game.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.oakever.pad.jigsaw.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import app.ui2.ViewHelper;

public class JigsawClassicsHeader extends SimpleComponent implements RefreshHeader {
    private LottieAnimationView progressView;

    public JigsawClassicsHeader(Context context) {
        this(context, null);
    }

    public JigsawClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.srl_classics_header2, this);
        progressView = findViewById(R.id.progress_view);
    }

    /**
     * The animation is stopped before the base class handles the finish. Under the RefreshHeader
     * contract, the returned 500 is the time in milliseconds the layout waits before closing the
     * header.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        ViewHelper.stopLoadingAnimation(progressView);
        super.onFinish(refreshLayout, success);
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull
                               RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
        // This matches by ordinal, so reordering RefreshState's constants changes which state starts the
        // animation. Other state changes leave the animation as it is.
        if (newState.ordinal() == 5) {
            ViewHelper.playLoadingAnimation(progressView, null, false);
        }
    }
}
