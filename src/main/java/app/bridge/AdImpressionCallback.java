/*
 * Converts each ad revenue event into an ImpressionData record. It then posts an
 * ImpressionReportTask, carrying that record and the stored GrtBridge handler, to a worker thread.
 * The record is built and posted inside one try block, so any exception in either step is logged
 * and that event is dropped.
 */
package app.bridge;

import app.ads2.AdUtils;
import app.adrevenue.AdRevenueData;
import app.adrevenue.AdRevenueManager;
import app.dispatch.ImpressionReportTask;
import app.log.Logger2;

import com.drarania.grt.bridge.GrtBridge;
import com.minovex.adsdk.common.AdPlatform;
import com.minovex.adsdk.common.AdType;

import java.util.Objects;

public final class AdImpressionCallback implements AdRevenueManager.AdRevenueListener {
    /**
     * Handed unchanged to every report task this callback creates.
     */
    public final GrtBridge.ImpressionHandler credit;

    public AdImpressionCallback(GrtBridge.ImpressionHandler handler) {
        this.credit = handler;
    }

    @Override
    public final void onAdImpression(AdRevenueData it) {
        GrtBridge.ImpressionHandler bridge = this.credit;

        try {
            // Copy the revenue event into the bridge's impression record and hand it off.
            ImpressionData data = new ImpressionData();
            // Revenue is divided by 1000, so an incoming 2.5 becomes 0.0025.
            data.revenue = it.revenue / 1000.0;
            AdPlatform platform = it.platform;
            // A null platform, and below a null ad type, falls back to the UNKNOWN constant, so
            // reading the string field does not throw on a missing value.
            data.precision = (platform == null ? AdPlatform.UNKNOWN : platform).platformName;
            data.adUnit = it.orDefault(it.adUnitId);
            AdType adType = it.adType;
            data.adFormat = (adType == null ? AdType.UNKNOWN : adType).value;
            data.network = it.orDefault(it.networkName);
            // If bridge is null, requireNonNull throws, the catch below logs the error and the
            // event is dropped.
            GrtBridge.ImpressionHandler handler = bridge;
            Objects.requireNonNull(handler);
            AdUtils.postToWorkerThread(new ImpressionReportTask(handler, data));
        } catch (Throwable t) {
            // The throwable's message is appended and logged under the GRT_BridgeManager tag.
            StringBuilder message = new StringBuilder("observeAdImpression onAdImpression fail：");
            message.append(t.getMessage());
            Logger2.error("GRT_BridgeManager", message.toString());
        }

    }
}
