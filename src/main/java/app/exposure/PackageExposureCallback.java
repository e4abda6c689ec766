/*
 * Forwards each bind to ExposureStore.track with registerOnly false, so the visibility flag raises
 * or lowers the item's count and may trigger a unique-show report.
 */
package app.exposure;

import kotlin.jvm.internal.Intrinsics;

public final class PackageExposureCallback implements ExposureCallback<PackageExposureData> {

    @Override // app.exposure.ExposureCallback
    public void bindExposure(PackageExposureData bindExposureData, int position, boolean boo) {
        Intrinsics.checkNotNullParameter(bindExposureData, "bindExposureData");
        ExposureStore exposureStore = ExposureStore.instance;
        ExposureStore.track(bindExposureData, false, boo);
    }
}
