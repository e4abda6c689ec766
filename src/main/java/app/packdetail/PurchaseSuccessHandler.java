package app.packdetail;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.minovex.game.mobile.widget.IToast;
import com.oakever.pad.jigsaw.R;

import app.ui2.ViewHelper;
import ne.Unit;

import ye.Function1;

import ze.Intrinsics;
import ze.Lambda;

public final class PurchaseSuccessHandler extends Lambda implements Function1 {
    public final PackDetailFragment host;

    public PurchaseSuccessHandler(PackDetailFragment packDetailFragment) {
        super(1);
        this.host = packDetailFragment;
    }

    @Override
    public Object invoke(Object obj) {
        // On success, a toast is shown and a refresh is launched in the fragment's lifecycle
        // scope.
        if (((Boolean) obj).booleanValue()) {
            IToast.showLong(R.string.purchase_success);
            kotlinx.coroutines.a_2.d(LifecycleOwnerKt.getLifecycleScope(this.host), null, 0, new PackDetailRefreshCoroutine(this.host, null), 3, null);
        }
        // The loading overlay is removed whether or not the purchase succeeded. requireActivity
        // throws if the fragment is no longer attached.
        FragmentActivity requireActivity = this.host.requireActivity();
        Intrinsics.f(requireActivity, "this@PackDetailFragment.requireActivity()");
        ViewHelper.removeLoading(requireActivity, 0, 1);
        return Unit.INSTANCE;
    }
}
