package ads.sdk2;

import com.minovex.adsdk.common.AdPlatform;
import com.minovex.adsdk.common.AdType;

import java.util.List;

public class AdPlacement {
    public String placement;
    public String adUnitId;
    public int retryType;
    public List<AdSource> sources;

    public AdPlatform platform;

    public double floorPrice;
    public String region;
    public String format;
    public AdType adType;
    public String secondaryNetwork;
    public String secondaryAdUnitId;

    /**
     * Returns the first source whose platform is the given one, or null if none matches;
     * sources must not be null.
     */
    public AdSource findSource(AdPlatform sourcePlatform) {
        for (AdSource source : sources) {
            if (sourcePlatform == source.platform) {
                return source;
            }
        }
        return null;
    }
}
