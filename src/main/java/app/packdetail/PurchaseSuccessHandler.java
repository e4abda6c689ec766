/*
 * Handles the result of a pack purchase as a one-argument function taking a Boolean. On success it
 * shows a toast and launches a refresh coroutine in the fragment's lifecycle scope, so the refresh
 * is cancelled if that lifecycle is destroyed.
 */
package app.packdetail;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.minovex.game.mobile.widget.IToast;
import com.oakever.pad.jigsaw.R;

import app.ui2.ViewHelper;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PurchaseSuccessHandler extends Lambda implements Function1 {
    public final PackDetailFragment host;

    public PurchaseSuccessHandler(PackDetailFragment packDetailFragment) {
        super(1);
        this.host = packDetailFragment;
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument throws here when unboxed, before the loading overlay can be removed.
        if (((Boolean) obj).booleanValue()) {
            IToast.showLong(R.string.purchase_success);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new PackDetailRefreshCoroutine(this.host).execute(continuation));
        }
        // The loading overlay is removed whether or not the purchase succeeded, while the
        // fragment is still attached to an activity.
        FragmentActivity requireActivity = this.host.getActivity();
        if (requireActivity != null) {
            ViewHelper.removeLoading(requireActivity);
        }
        // Unit is returned because the Function1 contract needs a value.
        return Unit.INSTANCE;
    }
}
