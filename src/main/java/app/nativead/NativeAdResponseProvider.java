/*
 * Exposes a parsed native response as a NativeAd and sets up its viewability measurement. The
 * constructor builds an OmMeasurementTracker that reports viewability back to this object; its
 * factory is created by class name through the PubMatic SDK. Callers assign response afterwards.
 * The asset getters then look assets up by id and return them only when they have the requested
 * type.
 */
package app.nativead;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;

import java.util.Objects;

import model.GridSize;
import ads.sdk.PubMaticSettings;
import measurement.MeasurementFactory;
import nativeresponse.Asset;
import nativeresponse.DataAsset;
import nativeresponse.ImageAsset;
import nativeresponse.NativeResponse;
import tracking.MeasurementTracker;
import tracking.OmMeasurementTracker;

public class NativeAdResponseProvider implements NativeAd {

    @NonNull
    public final Context context;
    @NonNull
    public final MeasurementTracker measurement;
    @NonNull
    public final GridSize gridSize;
    @Nullable
    public NativeAdEventListener adListener;
    @Nullable
    public NativeResponse response;
    @NonNull
    public final NativeBidHandler bidHandler;

    public NativeAdResponseProvider(
            @NonNull Context context, @NonNull GridSize gridSize, @NonNull NativeBidHandler bidHandler) {
        this.context = context;
        this.gridSize = gridSize;
        this.bidHandler = bidHandler;
        // Rejects a null handler with NullPointerException before any tracker is built.
        Objects.requireNonNull(bidHandler);
        OmMeasurementTracker tracker = new OmMeasurementTracker(context);
        // The implementation is created from its class name at runtime and is used only through
        // the MeasurementFactory interface.
        tracker.factory =
                (MeasurementFactory)
                        PubMaticSettings.getPubMaticSDK().createInstance("com.pubmatic.sdk.omsdk.POBNativeMeasurement");
        tracker.viewabilityListener = this;
        measurement = tracker;
    }

    @Nullable
    public ImageAsset getImageAsset(int assetId) {
        ImageAsset asset = null;
        if (this.response != null) {
            Asset responseAsset = this.response.assets.get(assetId);
            if (responseAsset instanceof ImageAsset) {
                asset = (ImageAsset) responseAsset;
            } else {
                POBLog.warn(
                        "POBNativeAdProvider",
                        "Invalid asset id = %d. Make sure to use the appropriate asset id for %s.",
                        assetId,
                        ImageAsset.class.getName());
            }
        } else {
            POBLog.debug("POBNativeAdProvider", "NativeAdResponse is null.");
        }
        return asset;
    }

    @Nullable
    public DataAsset getDataAsset(int assetId) {
        DataAsset dataAsset = null;
        if (this.response != null) {
            Asset asset = this.response.assets.get(assetId);
            if (asset instanceof DataAsset) {
                dataAsset = (DataAsset) asset;
            } else {
                POBLog.warn(
                        "POBNativeAdProvider",
                        "Invalid asset id = %d. Make sure to use the appropriate asset id for %s.",
                        assetId,
                        DataAsset.class.getName());
            }
        } else {
            POBLog.debug("POBNativeAdProvider", "NativeAdResponse is null.");
        }
        return dataAsset;
    }

}
