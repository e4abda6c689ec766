/*
 * Compares list items for DiffUtil. Two Placeholders count as the same item, two PictureItems
 * match when their picture ids are equal, and any mixed pair differs. Contents match only for two
 * PictureItems whose id, thumbnail, completion flag and progress all agree. A pair of placeholders
 * is therefore the same item with changed contents, which makes DiffUtil rebind it.
 */
package library;

import androidx.recyclerview.widget.DiffUtil;

import com.minovex.game.mobile.data.entity.PictureEntity;

import kotlin.jvm.internal.Intrinsics;

import library.ListItem.PictureItem;
import library.ListItem.Placeholder;

public final class BannerDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areItemsTheSame(Object oldObject, Object newObject) {
        // Both casts throw ClassCastException if DiffUtil passes something other than a ListItem.
        ListItem oldItem = (ListItem)oldObject;
        ListItem newItem = (ListItem)newObject;
        boolean same;
        if (oldItem instanceof Placeholder && newItem instanceof Placeholder) {
            same = true;
        } else if (oldItem instanceof PictureItem && newItem instanceof PictureItem) {
            same = Intrinsics.areEqual(((PictureItem)oldItem).picture.getId(), ((PictureItem)newItem).picture.getId());
        } else {
            same = false;
        }

        return same;
    }

    @Override
    public boolean areContentsTheSame(Object oldObject, Object newObject) {
        ListItem oldItem = (ListItem)oldObject;
        ListItem newItem = (ListItem)newObject;
        boolean same;
        if ((!(oldItem instanceof Placeholder) || !(newItem instanceof Placeholder)) && oldItem instanceof PictureItem && newItem instanceof PictureItem) {
            PictureEntity oldD = ((PictureItem)oldItem).picture;
            PictureEntity newD = ((PictureItem)newItem).picture;
            // Progress matches when both are null, or both are present with equal double values.
            // For example, 0.5 and 0.5 match, while null and 0.0 do not.
            same = Intrinsics.areEqual(oldD.getId(), newD.getId()) && Intrinsics.areEqual(oldD.getThumbnail(), newD.getThumbnail()) && Intrinsics.areEqual(oldD.isCompleted(), newD.isCompleted()) && (oldD.getProgress() == null && newD.getProgress() == null || oldD.getProgress() != null && newD.getProgress() != null && oldD.getProgress().doubleValue() == newD.getProgress().doubleValue());
        } else {
            same = false;
        }

        return same;
    }
}
