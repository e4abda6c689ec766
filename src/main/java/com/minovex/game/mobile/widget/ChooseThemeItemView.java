/*
 * Theme swatch that inflates an inner fill and two border views, styles them from XML attributes,
 * and shows one border or the other depending on selection.
 */
package com.minovex.game.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oakever.pad.jigsaw.R;

public class ChooseThemeItemView extends FrameLayout {

    public View viewInner;
    public View viewBorderNormal;
    public View viewBorderSelected;
    public int index;


    public ChooseThemeItemView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ChooseThemeItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChooseThemeItemView(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflation and styling happen only when attributes are supplied; otherwise the child view
     * fields stay null.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {

        if (attrs != null) {
            TypedArray ta = null;
            try {
                ta = context.obtainStyledAttributes(attrs, R.styleable.ChooseThemeItemView);
                // Attribute indexes: 4 inner background, 2 normal border, 3 selected border, 0
                // inner alpha (default 0.4) and 1 border alpha (default 0.6).
                Drawable innerBg = ta.getDrawable(4);
                Drawable borderNormalBg = ta.getDrawable(2);
                Drawable borderSelectBg = ta.getDrawable(3);
                float innerBgAlpha = ta.getFloat(0, 0.4f);
                float borderAlpha = ta.getFloat(1, 0.6f);

                // Inflating with this as the root attaches the layout's children here, so the
                // findViewById calls below can find them.
                View.inflate(getContext(), R.layout.view_choose_theme_item, this);
                viewInner = findViewById(R.id.inner);
                viewBorderNormal = findViewById(R.id.border_normal);
                viewBorderSelected = findViewById(R.id.border_selected);
                viewInner.setBackground(innerBg);
                viewBorderNormal.setBackground(borderNormalBg);
                viewBorderSelected.setBackground(borderSelectBg);
                viewInner.setAlpha(innerBgAlpha);
                viewBorderNormal.setAlpha(borderAlpha);
                // Both borders share one alpha value.
                viewBorderSelected.setAlpha(borderAlpha);

            } catch (Exception e) {

            } finally {
                // Recycles the attribute array whether styling succeeded or threw.
                if (ta != null) {
                    ta.recycle();
                }
            }


        }


    }

    @Override
    public void setSelected(boolean selected) {
        // Only swaps border visibility: super is not called, so this view's own selected state
        // stays unchanged.
        viewBorderNormal.setVisibility(selected ? GONE : VISIBLE);
        viewBorderSelected.setVisibility(selected ? VISIBLE : GONE);
    }


}
