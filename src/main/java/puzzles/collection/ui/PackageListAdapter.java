/*
 * RecyclerView ListAdapter that shows PackageEntity items in the item_puzzles_collection layout,
 * with diffing handled by PackageDiffCallback. Each holder is created with the source tag
 * "FROM_PUZZLES" and bound with the fragment listener and a 1-based position. When a holder is
 * recycled, its priceObserver is detached from TimeTracker.elapsedLiveData.
 */
package puzzles.collection.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import app.base.BaseFragment;
import app.discovery.PackageDiffCallback;
import app.gameload.TimeTracker;
import app.holder.PackageViewHolder;

import com.minovex.game.mobile.data.entity.PackageEntity;
import com.oakever.pad.jigsaw.R;

public final class PackageListAdapter extends ListAdapter<PackageEntity, PackageViewHolder> {

    public BaseFragment listener;

    public PackageListAdapter(PackageDiffCallback diffCallback, BaseFragment listener) {
        super(diffCallback);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        PackageEntity item = getItem(position);
        if (item != null) {
            // The position is passed 1-based, so the first row gets 1; a null item leaves the
            // holder unbound, still showing what it held before.
            holder.bindView(item, listener, null, position + 1);
        }
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_puzzles_collection, parent, false);
        return new PackageViewHolder(itemView, "FROM_PUZZLES");
    }

    @Override
    public void onViewRecycled(PackageViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.priceObserver != null) {
            // Detaching here stops a recycled holder from receiving elapsedLiveData updates meant
            // for its old item, and nulling the field keeps it from being removed twice.
            TimeTracker.elapsedLiveData.removeObserver(holder.priceObserver);
            holder.priceObserver = null;
        }
    }
}
