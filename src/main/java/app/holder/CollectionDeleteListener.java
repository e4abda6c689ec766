/*
 * Handles a long press by opening a delete-confirmation dialog for one collection package shown in
 * a fragment. The dialog gets a localized title and delete and cancel labels, plus four action
 * objects built from that package entity. The long press is reported as consumed.
 */
package app.holder;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.minovex.game.mobile.data.entity.PackageEntity;
import com.oakever.pad.jigsaw.R;

import app.dialog.CancelDeleteAction;
import app.dialog.CommonDialog;
import app.dialog.DeleteCollectionAction;
import app.dialog.ShowCollectionItemAction;
import app.dialog.TrackDeleteDialogAction;

public final class CollectionDeleteListener implements View.OnLongClickListener {
    public final Fragment fragment;
    public final PackageEntity packageItem;

    @Override
    public final boolean onLongClick(View view) {
        Fragment fragment = this.fragment;
        PackageEntity collectionsItem = this.packageItem;
        // requireContext throws IllegalStateException if the fragment is not attached, so a long
        // press after detach fails here.
        Context context = fragment.requireContext();
        String title = context.getString(R.string.confirm_delete);
        String deleteText = context.getString(R.string.delete);
        String cancelText = context.getString(R.string.cancel);
        // The four actions are created again on each long press. Each one captures this package,
        // and some also capture the fragment or the context.
        new CommonDialog(context, title, null, null, deleteText, cancelText,
                new DeleteCollectionAction(collectionsItem, fragment), new CancelDeleteAction(collectionsItem),
                new ShowCollectionItemAction(context, collectionsItem, fragment),
                new TrackDeleteDialogAction(collectionsItem), true).show();
        // Returning true consumes the long press, so no click is performed after it.
        return true;
    }

    public CollectionDeleteListener(Fragment fragment, PackageEntity collectionsItem) {
        this.fragment = fragment;
        this.packageItem = collectionsItem;
    }
}
