/*
 * A plain view that only fills itself with the dialog_bg_1 color. Every constructor calls init
 * after super, and drawing is left to the base View, which paints that background.
 */
package com.minovex.game.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.oakever.pad.jigsaw.R;

public class OverlayDialogBgView extends View {
    private Paint paint;
    public OverlayDialogBgView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Resources.getColor(int) applies no theme, so the raw color resource value is used.
        setBackgroundColor(getResources().getColor(R.color.dialog_bg_1));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public OverlayDialogBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OverlayDialogBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
