/*
 * Draws three balls for a pull-to-refresh footer that pulse in turn while loading. onStartAnimator
 * records a start time and switches the shared paint to the animating color. From then on,
 * dispatchDraw derives each ball's scale from elapsed time and requests a redraw every frame.
 * onFinish clears the flag and restores the normal color. setPrimaryColors adopts theme colors
 * only where no explicit color was set.
 */
package app.ui.footer;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.scwang.smartrefresh.layout.R;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * Description: 小球Footer
 */
public class BallPulseFooter extends SimpleComponent implements RefreshFooter {

    /**
     * One paint serves all three balls; its color is swapped between normalColor and
     * animatingColor.
     */
    public Paint paint;
    public float spacing;
    public int normalColor = 0xffeeeeee, animatingColor = 0xffe75946;
    public long animationStartTime = 0;
    public boolean animating = false;
    public TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * These flags mark colors chosen explicitly so that setPrimaryColors leaves them alone.
     */
    public boolean animatingColorSet;
    public boolean customColorSet;
    @SuppressWarnings({"unused", "deprecation"})
    public BallPulseFooter(Context context) {
        super(context, null, 0);
        setMinimumHeight(SmartUtil.dp2px(60.0F));

        TypedArray ta = context.obtainStyledAttributes(null, R.styleable.BallPulseFooter);
        paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        mSpinnerStyle = SpinnerStyle.Translate;
        // The style attribute is an index into SpinnerStyle.values, so it replaces the default set just above.
        // An out-of-range value throws ArrayIndexOutOfBoundsException.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.BallPulseFooter_srlClassicsSpinnerStyle, 0)];
        if (ta.hasValue(R.styleable.BallPulseFooter_srlNormalColor)) {
            setNormalColor(ta.getColor(R.styleable.BallPulseFooter_srlNormalColor, 0));
        }
        if (ta.hasValue(R.styleable.BallPulseFooter_srlAnimatingColor)) {
            animatingColor = ta.getColor(R.styleable.BallPulseFooter_srlAnimatingColor, 0);
            animatingColorSet = true;
            if (animating) {
                paint.setColor(animatingColor);
            }
        }
        ta.recycle();
        spacing = SmartUtil.dp2px(4.0F);
    }

    public BallPulseFooter setNormalColor(@ColorInt int normalColor) {
        this.normalColor = normalColor;
        customColorSet = true;
        // While animating, the new normal color reaches the paint only when onFinish resets it.
        if (!animating) {
            paint.setColor(this.normalColor);
        }
        return this;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float circleSpacing = this.spacing;
        // Three diameters plus two gaps fill the smaller side; e.g. 1080x180 px with 12 px spacing
        // gives radius (180-24)/6 = 26 and x = 540-64 = 476, so centers fall at 476, 540 and 604.
        float radius = (Math.min(width, height) - circleSpacing * 2) / 6;
        float x = width / 2f - (circleSpacing + radius * 2);
        float y = height / 2f;
        long now = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            long time = now - animationStartTime;
            long duration = 750;
            long deley = 120;
            // Ball i lags by (i+1)*120 ms and repeats every 750 ms; e.g. at 500 ms, ball 1 has
            // fraction 260 and percent 260/750 ≈ 0.35, while a negative fraction holds percent at
            // 0.
            long fraction = time - (i + 1) * deley;
            float percent = fraction > 0 ? (fraction % duration) / (float)duration : 0;
            float scale = interpolator.getInterpolation(percent);
            canvas.save();
            float translateX = circleSpacing * i + (radius * 2 * i + x);
            canvas.translate(translateX, y);
            // The two branches meet at 0.3 when scale is 0.5, so a ball shrinks from 1.0 to 0.3
            // and grows back to 1.0 over each cycle.
            if (scale < 0.5) {
                float temp = 1 - scale * 2 * 0.7f;
                canvas.scale(temp, temp);
            } else {
                float temp = scale * 2 * 0.7f - 0.4f;
                canvas.scale(temp, temp);
            }
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
        super.dispatchDraw(canvas);
        if (animating) {
            // Requesting another draw keeps the pulse moving until onFinish clears animating.
            invalidate();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        animating = false;
        animationStartTime = 0;
        paint.setColor(normalColor);
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // A second start call is ignored so that the start time, and with it the ball phases, is
        // not reset.
        if (animating) {
            return;
        }
        invalidate();
        animating = true;
        animationStartTime = System.currentTimeMillis();
        paint.setColor(animatingColor);
    }

    @Override
    @Deprecated
    @SuppressWarnings("deprecation")
    public void setPrimaryColors(@ColorInt int... colors) {
        // colors[0] becomes the animating color only when at least two colors arrive and none came
        // from the style; resetting the flag afterwards lets each later call replace it again.
        if (!animatingColorSet && colors.length > 1) {
            animatingColor = colors[0];
            animatingColorSet = true;
            if (animating) {
                paint.setColor(animatingColor);
            }
            animatingColorSet = false;
        }
        if (!customColorSet) {
            if (colors.length > 1) {
                setNormalColor(colors[1]);
            } else if (colors.length > 0) {
                // A single color becomes the normal color with translucent white composited over
                // it; the flag reset below again leaves later calls free to change it.
                setNormalColor(ColorUtils.compositeColors(0x99ffffff, colors[0]));
            }
            customColorSet = false;
        }
    }
}
