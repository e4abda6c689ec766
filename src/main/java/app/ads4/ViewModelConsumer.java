/*
 * Wraps a BannerViewModel as a Consumer, so accept forwards the received object, along with the
 * model, to one of two static BannerViewModel methods.
 */
package app.ads4;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.mvvm.model.AdRequest;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.fi.Consumer;

public final class ViewModelConsumer implements Consumer {
    public final int id;
    public final BannerViewModel viewModel;

    public ViewModelConsumer(BannerViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object arg) {
        // Id 0 expects an AdRequest and every other id an AdResponse; a mismatched argument throws
        // ClassCastException at the cast.
        switch(this.id) {
            case 0:
                BannerViewModel.m(this.viewModel, (AdRequest) arg);
                return;
            default:
                BannerViewModel.l(this.viewModel, (AdResponse) arg);
                return;
        }
    }
}
