/*
 * A ShapeableImageView that rounds all four corners by one radius, read from the same styleable as
 * RoundImageView at the same index. The context-only constructor skips init and leaves the default
 * shape. With no radius attribute, the radius is 0.
 */
package com.minovex.game.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.minovex.game.mobile.R;

public class RoundImageView2 extends ShapeableImageView {
    public RoundImageView2(Context context) {
        super(context);
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        float radius = arr.getDimension(2, 0);
        ShapeAppearanceModel.Builder builder = getShapeAppearanceModel().toBuilder();
        // Unlike RoundImageView there is no corner mask, so every corner gets the radius.
        builder.setAllCorners(CornerFamily.ROUNDED, radius);
        setShapeAppearanceModel(builder.build());
        arr.recycle();
    }

    public RoundImageView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundImageView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
