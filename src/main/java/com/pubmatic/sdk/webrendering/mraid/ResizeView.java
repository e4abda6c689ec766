/*
 * Hosts a resized inline ad as a RelativeLayout that fills the screen and holds a wrapper
 * containing the ad web view and a close button. MraidCommandHandler fills the public fields and
 * attaches the view. removeResizeView detaches the web view and the close button and stops touch
 * handling. A global layout listener closes the resize when the device orientation differs from
 * the one recorded when the view was shown, and notifies the MRAID target through the resize
 * listener.
 */
package com.pubmatic.sdk.webrendering.mraid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.timer.MraidUtils;
import com.pubmatic.sdk.common.log.POBLog;
import webview.AdWebView;

/**
 * <p>ResizeView used to display Inline Resize Ad.
 */
public class ResizeView extends RelativeLayout implements View.OnTouchListener {

    @Nullable
    public ViewGroup container;

    @NonNull
    public Context context;

    @Nullable
    public ImageView closeButton;

    @Nullable
    public RelativeLayout wrapperLayout;

    @Nullable
    public ResizeListener resizeListener;

    @Nullable
    public AdWebView webView;

    /**
     * This holds the orientation recorded when the view was shown, and it is compared on every
     * layout pass.
     */
    public int orientation;

    /**
     * When false, layoutListener ignores orientation changes.
     */
    public boolean listeningEnabled = true;

    public interface ResizeListener {

    }

    public ResizeView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int changedOrientation = MraidUtils.getOrientation(context);
            POBLog.debug("PMResizeView", "currentOrientation :" + orientation + ", changedOrientation:" + changedOrientation);
            if (changedOrientation != orientation && listeningEnabled) {
                removeResizeView();
                // Closing is always done on an orientation change, but the close notification
                // needs both a listener and a web view. The cast expects a ResizeListenerImpl.
                if (null != resizeListener && null != webView) {
                    ((ResizeListenerImpl) resizeListener).target.notifyClosed();
                }
            }
        }
    };

    public final AdWebView.BackPressListener backPressListener = new AdWebView.BackPressListener() {
    };

    public void removeResizeView() {
        // Listener and child removal run only when the view was fully built. The touch reset and
        // removeAllViews run in every case.
        if (wrapperLayout != null && webView != null) {
            wrapperLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            wrapperLayout.removeView(closeButton);
            wrapperLayout.removeView(webView);
            webView.setWebViewBackPress(null);
        }

        setOnTouchListener(null);
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Collapsing the view to zero size is disabled.
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        /*
         * If the touch target is the resized WebView, the event is not consumed here
         * so that the WebView's own touch handling takes care of it.
         */
        return !(view instanceof AdWebView);
    }
}
