/*
 * A ShapeableImageView whose corners are rounded using a radius and a corner mask read from its
 * XML attributes, with setters to change the corners later. Every change starts from the current
 * shape model through toBuilder, so corners that are not set keep their earlier shape.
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

public class RoundImageView extends ShapeableImageView {
    /**
     * The context-only constructor skips init, so a view made in code keeps the default square
     * shape until a setter is called.
     */
    public RoundImageView(Context context) {
        super(context);
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        float radius = arr.getDimension(2, 0);
        // Bit 0b0001 is top-left, 0b0010 top-right, 0b0100 bottom-right and 0b1000 bottom-left; a
        // missing mask means 0b1111, all four. Example: mask 5 (0b0101) rounds top-left and
        // bottom-right only. A missing radius gives 0, so the selected corners stay square.
        int cornerMask = arr.getInt(0, 0b1111);
        ShapeAppearanceModel.Builder builder = getShapeAppearanceModel().toBuilder();
        if ((cornerMask & 0b0001) > 0) builder.setTopLeftCorner(CornerFamily.ROUNDED, radius);
        if ((cornerMask & 0b0010) > 0) builder.setTopRightCorner(CornerFamily.ROUNDED, radius);
        if ((cornerMask & 0b0100) > 0) builder.setBottomRightCorner(CornerFamily.ROUNDED, radius);
        if ((cornerMask & 0b1000) > 0) builder.setBottomLeftCorner(CornerFamily.ROUNDED, radius);
        setShapeAppearanceModel(builder.build());
        // The TypedArray is recycled only after both values are read; it must not be used after
        // this.
        arr.recycle();
    }

    public void setAllRadius(float radius) {
        ShapeAppearanceModel.Builder builder = getShapeAppearanceModel().toBuilder();
        builder.setAllCorners(CornerFamily.ROUNDED, radius);
        setShapeAppearanceModel(builder.build());
    }

    public void setTopRightAndBottomLeftRadius(float radius) {
        ShapeAppearanceModel.Builder builder = getShapeAppearanceModel().toBuilder();
        builder.setTopRightCorner(CornerFamily.ROUNDED, radius);
        builder.setBottomLeftCorner(CornerFamily.ROUNDED, radius);
        setShapeAppearanceModel(builder.build());
    }


    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
