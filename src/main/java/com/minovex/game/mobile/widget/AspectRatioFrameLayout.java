/*
 * Shadow frame layout whose measured height is forced to its offered width times a height-to-width
 * ratio read from XML, defaulting to 0.5. A second pad ratio is read and exposed through accessors
 * but does not enter measurement.
 */
package com.minovex.game.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.minovex.game.mobile.R;
import com.minovex.game.mobile.widget.shadow.ShadowFrameLayout;

public class AspectRatioFrameLayout extends ShadowFrameLayout {
    private float ratioHeightWidth = 0.5F;
    private float ratioHeightWidthForPad = 0.33F;

    public AspectRatioFrameLayout(Context context) {
        this(context, null);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioFrameLayout);
        this.ratioHeightWidth = array.getFloat(0, this.ratioHeightWidth);
        this.ratioHeightWidthForPad = array.getFloat(0, -1.0F);
        // Recycled once both values are read, so the array must not be touched after this.
        array.recycle();
    }

    public final float getRatioHeightWidth() {
        return this.ratioHeightWidth;
    }

    public final float getRatioHeightWidthForPad() {
        return this.ratioHeightWidthForPad;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height becomes width times the ratio, truncated and made EXACTLY, while the width spec
        // passes through unchanged. Example: width 400 with ratio 0.5 gives height 200, and ratio
        // 0.25 gives 100.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((int) ((float) MeasureSpec.getSize(widthMeasureSpec) * this.ratioHeightWidth), MeasureSpec.EXACTLY));
    }

    /**
     * Takes effect on the next measure pass; setting it does not request a layout.
     */
    public final void setRatioHeightWidth(float ratioHeightWidth) {
        this.ratioHeightWidth = ratioHeightWidth;
    }

    public final void setRatioHeightWidthForPad(float ratioHeightWidthForPad) {
        this.ratioHeightWidthForPad = ratioHeightWidthForPad;
    }
}
