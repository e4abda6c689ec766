/*
 * A three-argument Kotlin callback that takes a visibility flag, a price string and a ProductData,
 * and updates the price label of a PackageViewHolder. It first clears the holder's fragment and
 * productId, then either shows the label with the price, adding a drop shadow once, or hides it.
 */
package app.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarania.purchase.ProductData;
import com.oakever.pad.jigsaw.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.ui2.ViewHelper;

public final class PriceDisplayUpdater extends Lambda implements Function3 {
    public final PackageViewHolder binding;
    public final Fragment fragment;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        boolean visible = ((Boolean) p1).booleanValue();
        String price = (String) p2;
        ProductData productData = (ProductData) p3;

        // An Exception thrown inside, such as requireContext failing on a detached fragment, is
        // swallowed, and changes made before it stay applied. The casts above are outside this
        // try.
        try {
            PackageViewHolder viewModel2 = this.binding;
            viewModel2.fragment = null;
            viewModel2.productId = null;
            if (visible) {
                viewModel2.priceText.setVisibility(View.VISIBLE);
                this.binding.priceText.setText(price);
                // A shadow radius above zero means the shadow is already set, so the layer is
                // applied only once for each TextView, and a reused holder keeps its shadow.
                if (this.binding.priceText.getShadowRadius() <= 0.0f) {
                    TextView textView = this.binding.priceText;
                    Context requireContext = this.fragment.requireContext();
                    float dimension2 = ViewHelper.getDimension2(requireContext, R.dimen.size_2);
                    Context requireContext2 = this.fragment.requireContext();
                    // The radius comes from size_2 and the vertical offset from size_1, with no
                    // horizontal offset.
                    textView.setShadowLayer(dimension2, 0.0f, ViewHelper.getDimension2(requireContext2, R.dimen.size_1), Color.parseColor("#A3000000"));
                }
            } else {
                // GONE rather than INVISIBLE, so the label takes no layout space.
                viewModel2.priceText.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
        return Unit.INSTANCE;
    }

    public PriceDisplayUpdater(PackageViewHolder viewModel, Fragment fragment) {
        super(3);
        this.binding = viewModel;
        this.fragment = fragment;
    }
}
