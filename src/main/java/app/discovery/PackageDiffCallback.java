/*
 * DiffUtil callback that lets the paging adapter match PackageEntity rows. Two rows are the same
 * item when their ids are equal, and have the same contents when both thumbnail and id are equal.
 * A package whose thumbnail changes is therefore rebound in place, while changes to other fields
 * go unnoticed by the diff. Intrinsics.areEqual treats two nulls as equal.
 */
package app.discovery;

import androidx.recyclerview.widget.DiffUtil;

import com.minovex.game.mobile.data.entity.PackageEntity;

import kotlin.jvm.internal.Intrinsics;

public final class PackageDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        PackageEntity packageEntity = (PackageEntity) obj;
        PackageEntity packageEntity2 = (PackageEntity) obj2;
        Intrinsics.checkNotNullParameter(packageEntity, "oldItem");
        Intrinsics.checkNotNullParameter(packageEntity2, "newItem");
        return Intrinsics.areEqual(packageEntity.getThumbnail(), packageEntity2.getThumbnail()) && Intrinsics.areEqual(packageEntity.getId(), packageEntity2.getId());
    }

    @Override
    public boolean areItemsTheSame(Object obj,Object obj2) {
        PackageEntity packageEntity = (PackageEntity) obj;
        PackageEntity packageEntity2 = (PackageEntity) obj2;
        Intrinsics.checkNotNullParameter( packageEntity, "oldItem");
        Intrinsics.checkNotNullParameter(packageEntity2, "newItem");
        return Intrinsics.areEqual(packageEntity.getId(), packageEntity2.getId());
    }
}
