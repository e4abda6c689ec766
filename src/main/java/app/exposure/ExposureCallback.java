/*
 * Callback that receives an item's data, its position and whether it is now visible.
 */
package app.exposure;

public interface ExposureCallback<BindExposureData> {
    void bindExposure(BindExposureData data, int i, boolean visible);
}
