/*
 * Runnable that acts on a view model by action code: 0 calls the static SmaatoSdkViewModel.b on
 * it, and any other code calls its onAdExpired.
 */
package app.viewmodel;

import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;

public final class ViewModelTask implements Runnable {
    public final int action;
    public final SmaatoSdkViewModel viewModel;


    public ViewModelTask(SmaatoSdkViewModel viewModel,int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    public final void run() {
        switch(this.action) {
            case 0:
                SmaatoSdkViewModel.b(this.viewModel);
                break;
            default:
                this.viewModel.onAdExpired();
        }

    }
}
