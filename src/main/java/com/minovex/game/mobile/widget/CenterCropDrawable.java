/*
 * Drawable that fills its bounds with a bitmap in center-crop fashion: draw picks the centered
 * part of the bitmap whose aspect ratio matches the bounds and stretches it over the whole bounds.
 * Alpha and color filter go to one shared paint, and the intrinsic size is the bitmap's.
 */
package com.minovex.game.mobile.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class CenterCropDrawable extends Drawable {
    private final Bitmap mBitmap;
    private final Paint mPaint;
    private final RectF mDstRect = new RectF();

    public CenterCropDrawable(Bitmap bitmap) {
        this.mBitmap = bitmap;
        this.mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Compares aspect ratios and trims the wider side. Example: a 400x200 bitmap in 100x100 bounds
     * gives width 200 and left 100, so the source is (100,0)-(300,200); a 200x400 bitmap gives top
     * 100 and source (0,100)-(200,300).
     */
    private RectF calculateSrcRect(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        float bitmapAspect = (float) bitmapWidth / (float) bitmapHeight;
        float viewAspect = (float) viewWidth / (float) viewHeight;

        RectF srcRect = new RectF();

        if (bitmapAspect > viewAspect) {
            float newWidth = viewAspect * bitmapHeight;
            float left = (bitmapWidth - newWidth) / 2;
            srcRect.set(left, 0, left + newWidth, bitmapHeight);
        } else {
            float newHeight = bitmapWidth / viewAspect;
            float top = (bitmapHeight - newHeight) / 2;
            srcRect.set(0, top, bitmapWidth, top + newHeight);
        }

        return srcRect;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (mBitmap != null) {
            RectF srcRect = calculateSrcRect(mBitmap.getWidth(), mBitmap.getHeight(), getBounds().width(), getBounds().height());
            // Truncates the float crop to whole pixels because this drawBitmap overload takes an
            // int source Rect.
            Rect rect = new Rect((int) srcRect.left, (int) srcRect.top, (int) srcRect.right, (int) srcRect.bottom);
            mDstRect.set(getBounds());
            canvas.drawBitmap(mBitmap, rect, mDstRect, mPaint);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap.getWidth();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, whatever the bitmap content or alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
