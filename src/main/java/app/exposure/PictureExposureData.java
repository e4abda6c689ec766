/*
 * Carries one picture item's entity, label and list position; all three go into the picture-click
 * report.
 */
package app.exposure;

import com.minovex.game.mobile.data.entity.PictureEntity;

public final class PictureExposureData {
    public PictureEntity entity;
    public String label;
    public int position;

    public PictureExposureData(PictureEntity pictureEntity, String label, int position) {
        this.entity = pictureEntity;
        this.label = label;
        this.position = position;
    }
}
