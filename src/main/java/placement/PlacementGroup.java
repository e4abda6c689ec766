package placement;

import com.minovex.adsdk.common.AdType;

import java.util.ArrayList;
import java.util.List;

import ads.sdk2.AdPlacement;
import app.ads2.AdUtils;
import app.config.ConfigPayload;

/**
 * One placement of the ad config: its name, format and ad units. Its stats are sent when this
 * device's daily sample number falls under the placement's sampleSize (of 10000).
 */
public class PlacementGroup {
    public final String name;
    public final AdType adType;
    public final List<AdPlacement> adUnits;
    public final boolean statsEnabled;

    public PlacementGroup(ConfigPayload payload, List<AdPlacement> adUnits) {
        this.name = payload.placementName;
        this.adType = AdType.fromName(payload.placementType);
        this.adUnits = new ArrayList<>(adUnits);
        this.statsEnabled = AdUtils.getSampleNumber() < payload.sampleSize;
    }

    /** Highest floor price first, so the ready-unit search prefers the best-paying unit. */
    public void sort() {
        adUnits.sort((a, b) -> Double.compare(b.floorPrice, a.floorPrice));
    }
}
