package ads.sdk2;

import com.minovex.adsdk.common.AdPlatform;

public class AdSource {
    public String name;
    public AdPlatform adType;
    public String sourceId;

    /**
     * unitId is kept as sourceId; adType is the field AdPlacement.findSource matches on.
     */
    public AdSource(String name, AdPlatform adType, String unitId) {
        this.name = name;
        this.adType = adType;
        this.sourceId = unitId;
    }
}
