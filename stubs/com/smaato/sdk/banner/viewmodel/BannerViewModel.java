package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.fi.Consumer;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): the banner view model's task body. */
public class BannerViewModel {
    public static void j(Consumer<BannerView> action, BannerView view) {
        action.accept(view);
    }
}
