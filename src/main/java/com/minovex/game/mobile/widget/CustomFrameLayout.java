/*
 * Frame layout that leaves interception to the default behavior but watches touches on their way
 * to its children; once a move step is mostly vertical and longer than the touch slop, it asks its
 * ancestors not to intercept, so the vertical gesture stays with the children.
 */
package com.minovex.game.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public final class CustomFrameLayout extends FrameLayout {
    private float lastInterceptX;
    private float lastInterceptY;
    private int touchSlop;

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isMove = false;
        float x = ev.getX();
        float y = ev.getY();
        int action = ev.getAction();
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE; DOWN only records the start point.
        if (action != 0) {
            if (action == 2) {
                // Deltas measure the step since the previous event, because the last point is
                // updated on every call. Example: last (100,100), now (103,120), slop 16: dy 20
                // beats both dx 3 and the slop, so the parent is told not to intercept.
                float dx = x - this.lastInterceptX;
                float dy = y - this.lastInterceptY;
                // Vertical drags beyond the touch slop are kept from the parent
                if (Math.abs(dy) > Math.abs(dx) && Math.abs(dy) > (float) this.touchSlop) {
                    isMove = true;
                }
                if (isMove) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        } else {
            this.lastInterceptX = x;
            this.lastInterceptY = y;
        }

        this.lastInterceptX = x;
        this.lastInterceptY = y;
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            this.lastInterceptX = 0.0F;
            this.lastInterceptY = 0.0F;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public CustomFrameLayout(Context context) {
        this(context, null, 0);
    }

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
