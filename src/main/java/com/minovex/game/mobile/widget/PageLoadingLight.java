/*
 * A Lottie view that loops a white loading animation from an assets file while it is shown. Every
 * constructor loads, scales and starts the animation through init. setVisibility stops it on GONE,
 * and reloads and restarts it for any other visibility.
 */
package com.minovex.game.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

public class PageLoadingLight extends LottieAnimationView {
    public PageLoadingLight(Context context) {
        super(context);
        init(context);
    }

    public void init(Context c) {
        this.setAnimation("animi/loading/lottie_loading_white.json");
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        setRepeatCount(LottieDrawable.INFINITE);
        playAnimation();
    }

    @Override
    public void setVisibility(int visibility) {
        // INVISIBLE counts as shown here, so the animation keeps running while the view is
        // invisible. Each non-GONE call reloads from the asset and restarts, even if the animation
        // was already playing.
        if (visibility == View.GONE) {
            cancelAnimation();
        } else {
            this.setAnimation("animi/loading/lottie_loading_white.json");
            setScaleType(ImageView.ScaleType.CENTER_CROP);
            setRepeatCount(LottieDrawable.INFINITE);
            playAnimation();
        }
        super.setVisibility(visibility);
    }

    public PageLoadingLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageLoadingLight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (false) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
