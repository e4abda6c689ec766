/*
 * Defers a call on a banner view model as a Runnable; the id fixed at construction selects which
 * of two static BannerViewModel methods run invokes.
 */
package app.ads4;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;

public final class BannerRunnable implements Runnable {
    public final int id;
    public final BannerViewModel viewModel;

    public BannerRunnable(BannerViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        switch(this.id) {
            case 0:
                BannerViewModel.o(this.viewModel);
                return;
            // Every id other than 0, negative ones included, reaches this branch.
            default:
                BannerViewModel.k(this.viewModel);
                return;
        }
    }
}
