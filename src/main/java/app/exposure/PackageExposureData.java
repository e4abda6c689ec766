/*
 * Carries one package item's exposure details: the entity, whose id keys the exposure counts, plus
 * label, tag, ratio, source, scene and list position. Only the entity is checked for null; the
 * other fields may be null.
 */
package app.exposure;

import com.minovex.game.mobile.data.entity.PackageEntity;

import kotlin.jvm.internal.Intrinsics;

public final class PackageExposureData {
    public PackageEntity entity;
    public String label;
    public String tag;
    public double ratio;
    public String source;
    public String scene;
    public int position;

    public PackageExposureData(PackageEntity packageEntity, String label, String tag, double ratio, String source, String scene, int position) {
        Intrinsics.checkNotNullParameter(packageEntity, "entity");
        this.entity = packageEntity;
        this.label = label;
        this.tag = tag;
        this.ratio = ratio;
        this.source = source;
        this.scene = scene;
        this.position = position;
    }
}
