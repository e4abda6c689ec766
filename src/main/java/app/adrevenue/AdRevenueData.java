package app.adrevenue;

import android.text.TextUtils;

import com.minovex.adsdk.common.AdPlatform;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.core.ConfigRepository;

import ads.sdk2.AdPlacement;
import app.log.Logger2;

/**
 * Revenue of one impression of an ad unit, in thousandths of the currency unit as the unit's
 * floor price holds it after a fill, with the unit's platform, format and serving network.
 */
public class AdRevenueData {
    public double revenue;
    public AdPlatform platform;
    public String adUnitId;
    public AdType adType;
    public String networkName;

    public static AdRevenueData create(String adUnitId) {
        AdRevenueData data = new AdRevenueData();
        data.adUnitId = adUnitId;
        AdPlacement unit = ConfigRepository.InstanceHolder.instance.adUnitsByKey.get(adUnitId);
        if (unit != null) {
            data.revenue = unit.floorPrice;
            data.platform = unit.platform;
            data.adType = unit.adType;
            data.networkName = unit.secondaryNetwork;
        }
        return data;
    }

    /** Logs the revenue the shown unit stands at. */
    public static void record(AdPlacement shown) {
        Logger2.log("ADSDK.AdRevenueManager", "show: " + create(shown.adUnitId));
    }

    public String orDefault(String value) {
        return TextUtils.isEmpty(value) ? "void" : value;
    }

    @Override
    public String toString() {
        return adUnitId + " " + platform + " " + adType + " " + networkName + " " + revenue;
    }
}
