/*
 * Binds a Boolean to a Consumer, so that accept hands the stored flag, together with the received
 * argument, to one of three static SDK methods picked by the id.
 */
package app.ads4;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;

public final class FlagConsumer implements Consumer {
    public final int id;
    public final Boolean flag;

    public FlagConsumer(Boolean flag, int id) {
        this.id = id;
        this.flag = flag;
    }

    @Override
    public final void accept(Object arg) {
        // The argument is cast to the type each target takes: a Consumer for id 0 and for the
        // default, an MraidInteractor.Callback for id 1. The flag is boxed and is passed on even
        // when null.
        switch (this.id) {
            case 0:
                BannerViewModel.h(this.flag, (Consumer) arg);
                break;

            case 1:
                MraidInteractor.b(this.flag, (MraidInteractor.Callback) arg);
                break;

            default:
                MraidPresenterImpl.j(this.flag, (Consumer) arg);
        }
    }
}
