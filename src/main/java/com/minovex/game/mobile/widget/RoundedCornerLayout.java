/*
 * A CardView used as a container with rounded corners and no card look. init removes elevation,
 * makes the card background transparent and sets the corner radius read from the
 * RoundedCornerLayout styleable. Only the constructors that take attributes call init, so a layout
 * made from a context alone keeps CardView's defaults.
 */
package com.minovex.game.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.oakever.pad.jigsaw.R;

public class RoundedCornerLayout extends CardView {
    public RoundedCornerLayout(Context context) {
        super(context);
    }

    public void init(Context context, AttributeSet attrs) {
        // Both the elevation and the maximum elevation are zeroed, so the card casts no shadow.
        setCardElevation(0);
        setMaxCardElevation(0);
        setCardBackgroundColor(context.getResources().getColor(R.color.transparent));
        TypedArray arr = context.obtainStyledAttributes(attrs, com.minovex.game.mobile.R.styleable.RoundedCornerLayout);
        // A missing radius attribute gives 0, which leaves the corners square.
        float radius = arr.getDimension(0, 0);
        arr.recycle();
        setRadius(radius);
    }


    public RoundedCornerLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundedCornerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
