package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

/**
 * Part of the AppLovin MAX stand-in: what interstitial and rewarded ads share. loadAd "fills" at
 * once with a placeholder ad; showAd lays a plain placeholder over the activity and reports, on the
 * main thread and in MAX's documented order, displayed, revenue paid, the reward steps of a
 * rewarded ad, then hidden once the placeholder is gone.
 */
abstract class FullscreenAd {
    final Handler main = new Handler(Looper.getMainLooper());
    final String adUnitId;
    final Activity activity;
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;
    boolean ready;

    FullscreenAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void setExtraParameter(String key, String value) {
    }

    public void setLocalExtraParameter(String key, Object value) {
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        main.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(new MaxAd(adUnitId));
            }
        });
    }

    public void showAd() {
        MaxAd ad = new MaxAd(adUnitId);
        if (!ready) {
            main.post(() -> listener.onAdDisplayFailed(ad, new MaxError(-23, "ad not ready")));
            return;
        }
        ready = false;
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.rgb(40, 60, 110));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(placeholder, new ViewGroup.LayoutParams(-1, -1));
        main.post(() -> listener.onAdDisplayed(ad));
        main.post(() -> {
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
        rewardSteps(ad);
        main.post(() -> {
            decor.removeView(placeholder);
            listener.onAdHidden(ad);
        });
    }

    void rewardSteps(MaxAd ad) {
    }
}
