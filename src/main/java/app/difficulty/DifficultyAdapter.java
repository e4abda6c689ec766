/*
 * Shows a list of puzzle sizes in a RecyclerView, one row per entry showing its piece count. The
 * row layout is picked from a flag when each view is created. Taps go through an
 * ItemClickListener, which passes the row position to the stored click callback.
 */
package app.difficulty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oakever.pad.jigsaw.R;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class DifficultyAdapter extends RecyclerView.Adapter {
    /**
     * This is read only in onCreateViewHolder, so changing it affects only views created
     * afterwards.
     */
    public boolean bigLayout;
    public Function1<? super Integer, Unit> clickCallback;
    public final Context context;
    /**
     * This must not be null, because getItemCount and onBindViewHolder read it without a check.
     */
    public ArrayList<PuzzleSize> sizes;

    /**
     * Caches the pieces text view so binding does not search the layout again.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView piecesText;

        public ItemViewHolder(View view, Context context) {
            super(view);
            Intrinsics.checkNotNullParameter(context, "context");
            View findViewById = view.findViewById(R.id.pieces_text);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.pieces_text)");
            this.piecesText = (TextView) findViewById;
        }
    }

    /**
     * Only clickCallback is null-checked here; sizes and context are stored as given.
     */
    public DifficultyAdapter(ArrayList<PuzzleSize> sizes, Context context, boolean bigLayout, Function1<? super Integer, Unit> clickCallback) {
        Intrinsics.checkNotNullParameter(clickCallback, "clickCallback");
        this.sizes = sizes;
        this.context = context;
        this.bigLayout = bigLayout;
        this.clickCallback = clickCallback;
    }

    @Override
    public int getItemCount() {
        return this.sizes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(itemViewHolder, "holder");
        // Shows the piece count as plain decimal text, for example "48".
        itemViewHolder.piecesText.setText(new StringBuilder("").append(this.sizes.get(i).pieces).toString());
        // A new listener is made on every bind and keeps the position it was bound with. After the
        // list changes, the adapter must be notified so rows rebind and report the right index.
        itemViewHolder.itemView.setOnClickListener(new ItemClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = null;
        if (this.bigLayout) {
            // attachToRoot is false, so the parent is used only for layout parameters and
            // RecyclerView attaches the view itself.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_difficulty_choose_big, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_difficulty_choose2, viewGroup, false);
        }
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // The context is only null-checked in the holder, not used.
        return new ItemViewHolder(view, this.context);
    }
}
