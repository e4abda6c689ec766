/*
 * Tells the list differ how to compare PictureEntity items. Rows are matched by id and redrawn
 * when the entities are not equal.
 */
package app.packdetail;

import androidx.recyclerview.widget.DiffUtil;

import com.minovex.game.mobile.data.entity.PictureEntity;

import kotlin.jvm.internal.Intrinsics;

public final class PictureDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        PictureEntity pictureEntity = (PictureEntity) obj;
        PictureEntity pictureEntity2 = (PictureEntity) obj2;
        Intrinsics.checkNotNullParameter(pictureEntity, "oldItem");
        Intrinsics.checkNotNullParameter(pictureEntity2, "newItem");
        // Full equality of the entities decides whether a matched row must be rebound.
        return Intrinsics.areEqual(pictureEntity, pictureEntity2);
    }

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        PictureEntity pictureEntity = (PictureEntity) obj;
        PictureEntity pictureEntity2 = (PictureEntity) obj2;
        Intrinsics.checkNotNullParameter(pictureEntity, "oldItem");
        Intrinsics.checkNotNullParameter(pictureEntity2, "newItem");
        // Matching by id lets an edited picture keep its row; areEqual also treats two null ids as
        // the same item.
        return Intrinsics.areEqual(pictureEntity.getId(), pictureEntity2.getId());
    }
}
