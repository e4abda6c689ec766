/*
 * Zooms the board's children together by scaling each one. The ScaleGestureDetector that drives it
 * is fed only after this layout has taken a multi-finger gesture.
 */
package com.minovex.game.mobile.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import app.jigsaw.game.JigsawPieceView;

/**
 * The board's frame: two fingers zoom its content between 1x and 3x, unless a piece is being
 * touched (setTouchPiece), whose drag then has the touch.
 */
public class JPZoomLayout extends FrameLayout {
    private float zoom = 1f;
    private JigsawPieceView touchPiece;
    private final ScaleGestureDetector scaleDetector;

    public JPZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the last scale event, so multiplying keeps a running
                // zoom: 2.5 times 1.4 gives 3.5, which setZoom cuts to 3.
                setZoom(zoom * detector.getScaleFactor());
                return true;
            }
        });
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = Math.max(1f, Math.min(3f, zoom));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(this.zoom);
            child.setScaleY(this.zoom);
        }
    }

    public void setTouchPiece(JigsawPieceView piece) {
        this.touchPiece = piece;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When a second finger comes down and no piece is held, this takes the gesture, and its
        // remaining events come here instead of going to the children.
        return touchPiece == null && ev.getPointerCount() > 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true keeps the later events of the gesture coming here.
        return true;
    }
}
