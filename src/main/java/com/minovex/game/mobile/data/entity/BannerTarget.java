/*
 * Banner record that extends PackageEntity with a date, a resource and a schedule type, and
 * converts itself into a PaintsItem. All of its inherited package fields start at their defaults.
 */
package com.minovex.game.mobile.data.entity;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BannerTarget extends PackageEntity {
    private String date;
    private String resource;
    private String schedule_type;

    public BannerTarget(String date, String resource, String schedule_type) {
        // Mask 4095 sets all twelve default bits, so every argument here is replaced: strings
        // become empty, lists null and numbers zero. The inherited id and thumbnail therefore read
        // back as empty strings unless set later.
        super((String) null, (String) null, 0, (List) null, (String) null, (String) null, (String) null, (List) null, (String) null, 0, 0, 0.0D, 4095, (DefaultConstructorMarker) null);
        this.date = date;
        this.resource = resource;
        this.schedule_type = schedule_type;
    }

    /**
     * Bit 2 replaces resource with an empty string, and bit 4 sets schedule_type to null; date
     * always passes through. With mask 6, both replacements apply.
     */
    public BannerTarget(String date, String resource, String schedule_type, int mask, DefaultConstructorMarker marker) {
        this(date, (mask & 2) != 0 ? "" : resource, (mask & 4) != 0 ? null : schedule_type);
    }

    public final String getDate() {
        return this.date;
    }

    public final String getResource() {
        return this.resource;
    }

    public final String getSchedule_type() {
        return this.schedule_type;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setResource(String resource) {
        this.resource = resource;
    }

    public final void setSchedule_type(String schedule_type) {
        this.schedule_type = schedule_type;
    }

    public final PaintsItem transferToPaintItem() {
        // A null resource is normalised to empty on this object itself, so the non-null check
        // below cannot fail. The id and thumbnail come from the inherited fields.
        if (this.resource == null) {
            this.resource = "";
        }
        String id = super.getId();
        String date = this.date;
        String thumbnail = super.getThumbnail();

        String resource = this.resource;
        Intrinsics.checkNotNull(resource);
        PaintsItem item = new PaintsItem(id, date, thumbnail, resource, null, 0, null, null);
        return item;
    }

}
