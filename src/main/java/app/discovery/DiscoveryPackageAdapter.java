/*
 * Paged RecyclerView adapter that shows the package entities of one discovery category, each in a
 * PackageViewHolder tagged FROM_DISCOVERY. Binding passes the fragment, the category id and a
 * 1-based position to the holder. For discounted packages whose sales part is visible, the
 * holder's LiveDataObserver subscribes to TimeTracker.elapsedLiveData under the fragment's
 * lifecycle. onViewRecycled undoes that subscription and drops the holder's pending IAP callback,
 * so a reused holder starts without them.
 */
package app.discovery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.daily.LiveDataObserver;
import app.gameload.TimeTracker;
import app.holder.PackageViewHolder;
import app.iap.IapHelper;

import com.minovex.game.mobile.data.entity.PackageEntity;

import kotlin.jvm.internal.Intrinsics;

public final class DiscoveryPackageAdapter extends PagingDataAdapter<PackageEntity, RecyclerView.ViewHolder> {
    public BaseFragment fragment;

    public String categoryId;

    public DiscoveryPackageAdapter(PackageDiffCallback diffCallback, BaseFragment fragment, String categoryId) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter( categoryId, "categoryId");

        this.fragment = fragment;
        this.categoryId = categoryId;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int i) {
        PackageViewHolder viewHolder = (PackageViewHolder) holder;
        Intrinsics.checkNotNullParameter( viewHolder, "holder");

        // PagingDataAdapter returns null for a placeholder whose page has not loaded yet; such a
        // row is left unbound until the real item arrives.
        PackageEntity item = (PackageEntity) getItem(i);
        if (item != null) {
            // i + 1 makes the position 1-based: the first row binds as 1, the tenth as 10.
            viewHolder.bindView(item, fragment, categoryId, i + 1);
            if (item.getDiscount_end_time() > 0) {
                TimeTracker.trackDuration( item.getId(),  item.getDiscount_end_time());
                // The subscription depends on bindView's result, so rows whose sales part ends up
                // hidden get no elapsedLiveData updates.
                if (viewHolder.salesPart.getVisibility() == View.VISIBLE) {
                    // One observer per holder is kept across rebinds; LiveData ignores a repeat
                    // observe call with the same observer and owner, so rebinding adds no
                    // duplicates.
                    if (viewHolder.priceObserver == null) {
                        viewHolder.priceObserver = new LiveDataObserver(viewHolder);
                    }

                        TimeTracker.elapsedLiveData.observe(fragment, viewHolder.priceObserver);

                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(com.oakever.pad.jigsaw.R.layout.item_puzzles_collection, parent, false);

        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new PackageViewHolder(view,  (String) "FROM_DISCOVERY");
    }



    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        PackageViewHolder viewHolder2 = (PackageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(viewHolder2, "holder");

        super.onViewRecycled(viewHolder2);
        Observer<Object> observer = viewHolder2.priceObserver;
        if (observer != null) {
            // Nulling the field after removal makes the next bind create a fresh observer instead
            // of reusing a detached one.
            TimeTracker.elapsedLiveData.removeObserver(observer);
            viewHolder2.priceObserver = null;
        }
        if (!(viewHolder2.productId == null || viewHolder2.fragment == null)) {
            // The pending-callback key is the product id followed by the fragment's string form;
            // both must be non-null to build it.
            IapHelper.pendingCallbacks.remove(viewHolder2.productId + viewHolder2.fragment);
        }
    }


}
