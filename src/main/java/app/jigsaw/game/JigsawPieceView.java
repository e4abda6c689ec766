package app.jigsaw.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.minovex.game.mobile.zoom.JPZoomLayout;

/**
 * One puzzle piece on the board, drawn from its cut bitmap. row is the piece's x grid index and
 * column its y index; originX/originY is where it belongs in the board layout. snapEnabled false
 * means the piece is placed; selected means it is out of the tray; moved marks a border piece;
 * locked means it is being dragged or animated.
 */
public class JigsawPieceView extends View {
    public int row, column;
    public int originX, originY;
    public int gridX, gridY;
    public int correctX, correctY;
    public int correctRow, correctColumn;
    public int lastX, lastY;
    public int state;
    public int groupId;
    public int rotation;
    public float dragOffsetX, dragOffsetY;
    public float targetTranslationX, targetTranslationY;
    public boolean snapEnabled = true;
    public boolean selected;
    public boolean moved;
    public boolean locked;
    public boolean dragging;
    public Bitmap pieceBitmap;
    /** Size on the board before truncation to pixels, and its ratio to the laid-out size. */
    public float scaledWidth, scaledHeight, widthRatio, heightRatio;
    /** Right and bottom edge at the piece's origin. */
    public int endX, endY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect drawRect = new Rect();

    public JigsawPieceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPieceBitmap(Bitmap bitmap) {
        this.pieceBitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pieceBitmap != null && !pieceBitmap.isRecycled()) {
            drawRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(pieceBitmap, null, drawRect, paint);
        }
    }

    /** Called once the board has sized the piece: draws it at its angle and new size. */
    public void onLayoutUpdated() {
        setRotation(rotation);
        invalidate();
    }

    private FrameLayout.LayoutParams params() {
        return (FrameLayout.LayoutParams) getLayoutParams();
    }

    /** Folds the whole pixels of the current translation into the margins. */
    public void commitTranslation() {
        FrameLayout.LayoutParams lp = params();
        lp.leftMargin += (int) getTranslationX();
        lp.topMargin += (int) getTranslationY();
        setTranslationX(0f);
        setTranslationY(0f);
        setLayoutParams(lp);
    }

    /** Clears the translation, so the piece sits exactly at its margins. */
    public void restoreTransform() {
        setTranslationX(0f);
        setTranslationY(0f);
    }

    /** Adds back the sub-pixel rest of the origin, for an unrotated piece. */
    public void restoreTransformSafely() {
        if (rotation % 360 == 0) {
            setTranslationX(targetTranslationX);
            setTranslationY(targetTranslationY);
        }
    }

    /** Puts this piece where it belongs relative to the pivot laid out at pivotParams. */
    public void alignWith(FrameLayout.LayoutParams pivotParams, JigsawPieceView pivot) {
        FrameLayout.LayoutParams lp = params();
        lp.leftMargin = pivotParams.leftMargin + originX - pivot.originX;
        lp.topMargin = pivotParams.topMargin + originY - pivot.originY;
        setTranslationX(0f);
        setTranslationY(0f);
        setLayoutParams(lp);
    }

    /** Moves the piece by (dx, dy) from where the drag started (lastX, lastY). */
    public void applyOffset(float dx, float dy) {
        FrameLayout.LayoutParams lp = params();
        lp.leftMargin = lastX + (int) dx;
        lp.topMargin = lastY + (int) dy;
        setLayoutParams(lp);
    }

    /**
     * How near, in layout pixels, a piece must come to snap: a fifth of its shorter side times
     * threshold, less when zoomed in so the distance on screen stays the same.
     */
    public double computeMoveStep(JPZoomLayout zoomLayout, float threshold) {
        FrameLayout.LayoutParams lp = params();
        double step = Math.min(lp.width, lp.height) * 0.2 * threshold;
        if (zoomLayout != null && zoomLayout.getZoom() > 1f) {
            step /= zoomLayout.getZoom();
        }
        return step;
    }
}
