package ads.sdk2;

import com.minovex.adsdk.common.AdPlatform;

public class AdSource {
    public String name;
    public AdPlatform platform;
    public String sourceId;

    /**
     * unitId is kept as sourceId; platform is the field AdPlacement.findSource matches on.
     */
    public AdSource(String name, AdPlatform platform, String unitId) {
        this.name = name;
        this.platform = platform;
        this.sourceId = unitId;
    }
}
