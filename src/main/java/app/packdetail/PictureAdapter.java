/*
 * Shows the pictures of one pack in a RecyclerView, diffing updates with PictureDiffCallback. Each
 * row is a PaintViewHolder bound with the picture, the fragment, the pack, a shared state LiveData
 * and a highlight code. selectedPosition and highlightMode decide which row is highlighted and
 * how. The defaults bitmask in the constructor replaces chosen arguments with fixed values.
 */
package app.packdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.game.mobile.data.entity.PackageEntity;
import com.minovex.game.mobile.data.entity.PictureEntity;
import com.oakever.pad.jigsaw.R;

import app.holder.PaintViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class PictureAdapter extends ListAdapter {

    public Fragment fragment;
    public PackageEntity packageEntity;
    public final LiveData<Boolean> stateLiveData;
    public final int columns;
    /**
     * NO_POSITION (-1) matches no row, so nothing is highlighted until a position is assigned.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;
    public int highlightMode;

    public PictureAdapter(Fragment fragment, PackageEntity packageEntity, LiveData<Boolean> stateLiveData, int columns, int defaults) {
        super(new PictureDiffCallback());
        // set bits in defaults select the default value of the matching argument
        this.fragment = fragment;
        // Bit 1 is never tested, so the fragment argument is always kept; for example defaults 10
        // gives a null packageEntity and 3 columns.
        this.packageEntity = (defaults & 2) != 0 ? null : packageEntity;
        this.stateLiveData = (defaults & 4) != 0 ? null : stateLiveData;
        this.columns = (defaults & 8) != 0 ? 3 : columns;
    }

    public final PictureEntity getPictureAt(final int position) {
        final Object item = getItem(position);
        // Throws if the list holds null at that position.
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        return (PictureEntity) item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final PaintViewHolder paintViewHolder = (PaintViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(paintViewHolder, "holder");
        // The holder gets a 1-based index and highlight code 0 for unselected rows. The selected
        // row gets 1 when highlightMode is 0 and 2 otherwise, so with selectedPosition 4 and
        // highlightMode 3, row 4 binds with index 5 and code 2.
        paintViewHolder.bind((PictureEntity) getItem(position), fragment, this.packageEntity, stateLiveData, position + 1, (selectedPosition == position) ? highlightMode == 0 ? 1 : 2 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.item_paint, null);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // The column count is handed to every holder the adapter creates.
        return new PaintViewHolder(itemView, this.columns);
    }
}
