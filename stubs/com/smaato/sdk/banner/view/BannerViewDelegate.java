// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.banner.view;

import android.view.View;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.ui.AdContentView;
import java.lang.ref.WeakReference;

public class BannerViewDelegate {
    public WeakReference<AdContentView> adContentViewReference = new WeakReference<>(null);
    public BannerViewModel bannerViewModel;

    public static void e(BannerViewDelegate delegate, AdContentView view, BannerView bannerView) {}

    public void createCsmImageAdContentView(View view, ImpressionCountingType type) {}
}
