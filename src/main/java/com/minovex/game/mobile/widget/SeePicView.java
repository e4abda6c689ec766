/*
 * Shows a picture inside a floating container that can be dragged with one finger and pinch-zoomed
 * with two, plus a close button that fires the callbacks and logs a click. setParams must run
 * first: it fixes the board size, sizes the container to 0.6 of it and records that as the minimum
 * zoom. onTouchEvent ignores touches outside the container, moves it for single-pointer drags and
 * passes the rest to a ScaleGestureDetector, whose listener resizes the container around the pinch
 * focus. The touch handler and that listener share the drag offsets, the stopMove and resumeDrag
 * flags and the current scale.
 */
package com.minovex.game.mobile.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.oakever.pad.jigsaw.R;

import app.analytics.Analytics;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.BannerShowEvent;

import app.gameload.DisplayUtils;
import app.gameload.GameEvents;

import listener.SimpleClickListener;
import callback.AnimEndCallback;

public class SeePicView extends FrameLayout {

    public ImageView imageView;
    public ImageView imageClose;
    public FrameLayout flClose;
    public FrameLayout bgView;
    public View colorView;
    public FrameLayout container;
    public ValueAnimator animator;
    public ScaleGestureDetector gestureDetector;
    /**
     * Offset from the finger's raw screen position to the container's X and Y. It is captured on
     * down, or when a drag resumes, and added back on each move.
     */
    public float dX, dY;
    /**
     * Set when a pinch ends, so the next single-pointer event re-anchors dX and dY to the finger
     * still down instead of the one that started the drag.
     */
    private boolean resumeDrag = false;
    private boolean shouldAnimateLarge = true;
    private int tapOriginWidth = 0;
    private int tapOriginHeight = 0;
    private float tapOriginTx = 0;
    private float tapOriginTy = 0;
    /**
     * -1 means not yet measured; both screen sizes are read on the first move or scale and then
     * cached.
     */
    public int screenWidth = -1;
    public int screenHeight = -1;
    public int boardWidth = 0;
    public int boardHeight = 0;
    /**
     * True once more than one pointer is down, so moves do not drag the container during a pinch.
     */
    private boolean stopMove = false;
    /**
     * Ratio of container size to board size, kept between originScaleFactor and MAX_ZOOM_FACTOR
     * during a pinch.
     */
    private float scaleFactor = 1f;
    /**
     * Minimum zoom; it stays -1 until setParams sets it to the starting 0.6.
     */
    private float originScaleFactor = -1;
    /**
     * Upper zoom bound, set to 1 on the first scale so the container never grows past the board
     * size.
     */
    private float MAX_ZOOM_FACTOR = -1;
    /**
     * Pinch focus point, and where it falls inside the container as a fraction of the container's
     * width and height.
     */
    public float startCenterX, startCenterY, centerXFactor, centerYFactor;
    public AnimEndCallback closeCallback;
    public AnimEndCallback touchDownCallback;
    public String gameId;

    public SeePicView(Context context) {
        super(context);
        initView(context);
    }

    public SeePicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SeePicView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void initView(Context context) {
        View.inflate(getContext(), R.layout.view_see_pic2, this);
        imageView = findViewById(R.id.imageView);
        imageClose = findViewById(R.id.img_close);
        flClose = findViewById(R.id.fl_close);
        bgView = findViewById(R.id.view_bg);
        colorView = findViewById(R.id.view_color);

        // Closing runs the close callback and then the touch-down callback, each with true, and
        // then logs the button click under the current game id.
        flClose.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onClicked(View v) {
                if (closeCallback != null) {
                    closeCallback.onAnimEnd(true);
                }
                if (touchDownCallback != null) {
                    touchDownCallback.onAnimEnd(true);
                }
                GameEvents.logButtonClickWithId("close_btn", "peek_dlg", gameId, -1);
            }
        });
        gestureDetector = new ScaleGestureDetector(context, mSimpleOnScaleGestureListener);
        container = findViewById(R.id.see_pic_container);
    }

    public void setTouchDownCallback(AnimEndCallback callback) {
        this.touchDownCallback = callback;
    }

    public void setCloseListener(AnimEndCallback callback) {
        this.closeCallback = callback;
    }

    /**
     * Example: wid 1000 and heh 800 give a 600 by 480 container. With x 1080 its left edge is 480
     * minus the size_8 dimension, so its right edge sits that margin left of x, and the container
     * sits the same margin below the top.
     */
    public void setParams(int wid, int heh, int x, int bottomNav) {
        boardWidth = wid;
        boardHeight = heh;
        scaleFactor = 0.6f;
        FrameLayout.LayoutParams p = (LayoutParams) container.getLayoutParams();
        p.height = (int) (boardHeight * scaleFactor);
        p.width = (int) (boardWidth * scaleFactor);
        container.setLayoutParams(p);
        originScaleFactor = scaleFactor;
        container.setX(x - p.width - getResources().getDimension(R.dimen.size_8));
        container.setY(getResources().getDimension(R.dimen.size_8));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int[] location = new int[2];
        container.getLocationInWindow(location);
        int[] selfLocation = new int[2];
        getLocationInWindow(selfLocation);
        location[0] -= selfLocation[0];
        location[1] -= selfLocation[1];
        // The window offsets give the container's position within this view. Touches outside it
        // return false without being consumed, so views below receive them.
        if (event.getX() < location[0] || event.getX() > location[0] + container.getWidth())
            return false;
        if (event.getY() < location[1] || event.getY() > location[1] + container.getHeight())
            return false;

        // More than two pointers are refused; with two, the second must also lie inside the
        // container, otherwise the event is not consumed.
        int cnt = event.getPointerCount();
        if (cnt > 2)
            return false;
        if (cnt == 2) {
            if (event.getX(1) < location[0] || event.getX(1) > location[0] + container.getWidth())
                return false;
            if (event.getY(1) < location[1] || event.getY(1) > location[1] + container.getHeight())
                return false;
        }

        // Any extra pointer freezes dragging until the next down or up, or until resumeDrag
        // re-anchors after the pinch.
        if (cnt > 1)
            stopMove = true;
        // Re-anchoring before the switch means the first move after a pinch continues from where
        // the container now is, instead of jumping by the old offset.
        if (resumeDrag && cnt == 1) {
            resumeDrag = false;
            stopMove = false;
            dX = container.getX() - event.getRawX();
            dY = container.getY() - event.getRawY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (stopMove)
                    break;

                if (cnt == 1) {
                    // Example: container X 100 and a down at raw X 150 give dX -50, so a move to
                    // raw X 250 puts the container at 200.
                    float x1 = event.getRawX() + dX;
                    float y1 = event.getRawY() + dY;
                    int halfWidth = container.getWidth() / 2;

                    if (screenWidth < 0) {
                        screenWidth = DisplayUtils.getAdjustedWidth(this.getContext());
                    }
                    if (screenHeight < 0) {
                        screenHeight = DisplayUtils.getRealHeight(this.getContext());
                    }

                    // The clamp keeps at least half the container on screen horizontally; for a
                    // 600-wide container on a 1080 screen, X ranges from -300 to 780.
                    if (x1 < -halfWidth) {
                        x1 = -halfWidth;
                    } else if (x1 > screenWidth - halfWidth) {
                        x1 = screenWidth - halfWidth;
                    }
                    int halfHeight = container.getHeight() / 2;
                    // The lower vertical bound works the same way, but the upper one also keeps
                    // the container above a band at the bottom of the screen as tall as the
                    // size_152 dimension.
                    if (y1 < -halfHeight) {
                        y1 = -halfHeight;
                    } else if (y1 > screenHeight - getContext().getResources().getDimensionPixelOffset(R.dimen.size_152) - halfHeight) {
                        y1 = screenHeight - getContext().getResources().getDimensionPixelOffset(R.dimen.size_152) - halfHeight;
                    }
                    // A zero-duration animation moves the container at once, and clearing the
                    // listener drops any listener left on the view's shared animator.
                    container.animate()
                            .x(x1)
                            .y(y1)
                            .setListener(null)
                            .setDuration(0)
                            .start();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            // The offset is recorded only for a single pointer, but every down clears stopMove so
            // that a new gesture starts draggable.
            case MotionEvent.ACTION_DOWN:
                if (cnt == 1) {
                    dX = container.getX() - event.getRawX();
                    dY = container.getY() - event.getRawY();
                    if (touchDownCallback != null) {
                        touchDownCallback.onAnimEnd(true);
                    }
                }
                stopMove = false;
                break;
            case MotionEvent.ACTION_UP:
                stopMove = false;
                break;
            default:
                // other actions are not handled by this view
                return false;
        }

        // The scale detector sees only events that passed the bounds and pointer-count checks and
        // were not sent to default.
        gestureDetector.onTouchEvent(event);
        // Use this to prevent further handling of touch
        return true;
    }

    private final ScaleGestureDetector.SimpleOnScaleGestureListener mSimpleOnScaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Example: focus X 300, container X 200 and width 400 give centerXFactor 0.25, a
            // quarter of the way across.
            startCenterX = detector.getFocusX();
            startCenterY = detector.getFocusY();

            centerXFactor = (startCenterX - container.getX()) * 1.0f / container.getWidth();
            centerYFactor = (startCenterY - container.getY()) * 1.0f / container.getHeight();

            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (MAX_ZOOM_FACTOR < 0) {
                MAX_ZOOM_FACTOR = 1f;
            }
            // put a limit on how small or big the image can get


            shouldAnimateLarge = true;


            // Example: 0.6 times a detector factor of 1.2 gives 0.72; anything below 0.6 or above
            // 1 is clamped.
            scaleFactor *= detector.getScaleFactor();
            scaleFactor = Math.max(scaleFactor, originScaleFactor);
            scaleFactor = Math.min(scaleFactor, MAX_ZOOM_FACTOR);

            startCenterX = detector.getFocusX();
            startCenterY = detector.getFocusY();

            FrameLayout.LayoutParams p = (LayoutParams) container.getLayoutParams();
            // With a 1000 by 800 board and a scale of 0.72, the container becomes 720 by 576 once
            // the next layout pass applies the params.
            p.height = (int) (boardHeight * scaleFactor);
            p.width = (int) (boardWidth * scaleFactor);

            container.setLayoutParams(p);
            // The new corner keeps the same fraction of the container under the focus: focus 300,
            // factor 0.25 and width 720 give x 120.
            float x = startCenterX - centerXFactor * p.width;
            float y = startCenterY - centerYFactor * p.height;
            float x1 = x - container.getLeft();
            float y1 = y - container.getTop();
            // halfWidth and halfHeight come from getWidth and getHeight, which reflect the last
            // completed layout rather than the params set above.
            int halfWidth = container.getWidth() / 2;

            if (screenWidth < 0) {
                screenWidth = DisplayUtils.getAdjustedWidth(getContext());
            }
            if (screenHeight < 0) {
                screenHeight = DisplayUtils.getRealHeight(getContext());
            }

            // Same clamp as in onTouchEvent, including the band kept free at the bottom of the
            // screen.
            if (x1 < -halfWidth) {
                x1 = -halfWidth;
            } else if (x1 > screenWidth - halfWidth) {
                x1 = screenWidth - halfWidth;
            }
            int halfHeight = container.getHeight() / 2;
            if (y1 < -halfHeight) {
                y1 = -halfHeight;
            } else if (y1 > screenHeight - getContext().getResources().getDimensionPixelOffset(R.dimen.size_152) - halfHeight) {
                y1 = screenHeight - getContext().getResources().getDimensionPixelOffset(R.dimen.size_152) - halfHeight;
            }
            container.animate()
                    .x(x1)
                    .y(y1)
                    .setListener(null)
                    .setDuration(0)
                    .start();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Example: ending at 0.72 from an origin of 0.6 logs a zoom scale of 1.2, the size
            // relative to the start rather than to the board.
            float zoomFactor = scaleFactor / originScaleFactor;
            resumeDrag = true;
            AnalyticsEvent event = new BannerShowEvent(5);
            event.params.putDouble("zoom_scale", zoomFactor);
            event.params.putString("game_id", gameId);
            try {
                Analytics.logEvent(event);
            } catch (Exception | OutOfMemoryError e) {
                // failures while sending the event are ignored
            }
        }
    };

    public void setImageView(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setGameId(String id) {
        this.gameId = id;
    }

    public void setTheme(int theme) {
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
