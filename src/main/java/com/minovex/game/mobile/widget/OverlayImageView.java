/*
 * An image view with rounded corners that draws a box bitmap over its image. onDraw first lets
 * RoundImageView draw the image, then draws img_box_material, scaled to the view's size, on top of
 * it at the origin. The scaled bitmap is built by NinePatch2Bitmap and kept in the static
 * secondMap, so later views of the same size reuse it.
 */
package com.minovex.game.mobile.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.oakever.pad.jigsaw.R;

import java.util.HashMap;

public class OverlayImageView extends RoundImageView {
    private Paint paint;
    /**
     * 按宽度缓存的背景 bitmap
     */
    public static HashMap<Integer, Bitmap> secondMap = new HashMap<>();
    public static HashMap<Integer, Bitmap> thirdMap = new HashMap<>();

    public OverlayImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
        paint = new Paint();
    }

    /**
     * Draws any drawable stretched to width by height into a new ARGB_8888 bitmap. Both sizes must
     * be positive, which is why onDraw returns early on a zero size. Example: a 300 by 200 view
     * gets a 300 by 200 bitmap.
     */
    public Bitmap NinePatch2Bitmap(Context context, int drawableId, int width, int height)
    {
        Resources res = context.getResources();
        Drawable drawable = res.getDrawable(drawableId);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Bitmap bitmap = null;
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The key is the width only; a cached bitmap is reused only when its height matches this
        // view's height. The cache is static and shared by all instances.
        if (secondMap.containsKey(getWidth()) && secondMap.get(getWidth()).getHeight() == getHeight()) {
            bitmap = secondMap.get(getWidth());
        } else {
            // Example: a 300 by 200 view caches its bitmap under 300. A later 300 by 150 view
            // misses, builds a new bitmap and replaces that entry, so the next 300 by 200 draw
            // builds again.
            bitmap = NinePatch2Bitmap(getContext(), R.drawable.img_box_material, getWidth(), getHeight());
            secondMap.put(getWidth(), bitmap);
        }

        if (bitmap == null) {
            return;
        }

        paint.setXfermode(null);
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    public OverlayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OverlayImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
