package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

/**
 * Stand-in for AppLovin MAX's MaxAdView, a banner: loadAd fills it with a plain placeholder and
 * reports loaded; each loaded banner that is on screen pays the revenue of one impression, once.
 */
public class MaxAdView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean loaded;
    private boolean paid;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setGravity(int gravity) {
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void setExtraParameter(String key, String value) {
    }

    public void setLocalExtraParameter(String key, Object value) {
    }

    /**
     * Only sets the flag that payIfShown checks. MAX reloads the banner on a timer while refresh
     * is on, but this stub loads only when loadAd is called, so one load pays at most once.
     */
    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    /**
     * Always succeeds and never reports a load failure, unlike MAX, which can fail to fill.
     */
    public void loadAd() {
        main.post(() -> {
            if (!loaded) {
                TextView placeholder = new TextView(getContext());
                placeholder.setText("Ad");
                placeholder.setTextColor(Color.WHITE);
                placeholder.setGravity(Gravity.CENTER);
                placeholder.setBackgroundColor(Color.rgb(70, 90, 140));
                addView(placeholder, new LayoutParams(-1, -1));
            }
            loaded = true;
            paid = false;
            listener.onAdLoaded(new MaxAd(adUnitId));
            payIfShown();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        main.post(this::payIfShown);
    }

    private void payIfShown() {
        if (loaded && !paid && autoRefresh && isAttachedToWindow() && getVisibility() == VISIBLE
                && revenueListener != null) {
            paid = true;
            revenueListener.onAdRevenuePaid(new MaxAd(adUnitId));
        }
    }
}
