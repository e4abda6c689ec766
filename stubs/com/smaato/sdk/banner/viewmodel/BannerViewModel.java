// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.mvvm.model.AdRequest;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.fi.Consumer;

/**
 * Every method has an empty body except j, which just hands the view to the consumer.
 */
public class BannerViewModel {
    public static void g(BannerViewModel viewModel, BannerError error, BannerView view) {}
    public static void h(Boolean value, Consumer consumer) {}
    public static void i(BannerViewModel viewModel, Throwable error) {}
    public static void j(Consumer<BannerView> consumer, BannerView view) {
        consumer.accept(view);
    }
    public static void k(BannerViewModel viewModel) {}
    public static void l(BannerViewModel viewModel, AdResponse response) {}
    public static void m(BannerViewModel viewModel, AdRequest request) {}
    public static void n(BannerViewModel viewModel, Consumer consumer, Boolean value) {}
    public static void o(BannerViewModel viewModel) {}

    public void onFailedToCreateContentView(Exception error) {}
}
