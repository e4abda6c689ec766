package ads.sdk2;

import com.minovex.adsdk.common.AdPlatform;
import com.minovex.adsdk.common.AdType;

import java.util.List;

public class AdPlacement {
    public String placement;
    public String adUnitId;
    public int priority;
    public List<AdSource> sources;

    public AdPlatform platform;

    /**
     * Returns the first source whose adType is the given platform, or null if none matches;
     * sources must not be null.
     */
    public double floorPrice;
    public String region;
    public String format;
    public AdType adType;
    public String secondaryNetwork;
    public String secondaryAdUnitId;

    public AdSource findSource(AdPlatform adType) {
        for (AdSource source : sources) {
            if (adType == source.adType) {
                return source;
            }
        }
        return null;
    }
}
