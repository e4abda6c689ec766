package app.matcher;

import android.os.Build;

import com.minovex.adsdk.core.ConfigRepository;

import java.util.List;

import app.adsdk.AdsConfig;
import app.config.Candidate;
import ranking.PieceRankRule;

/**
 * Picks the domain-config entry for this device: an entry is excluded when the app version is
 * below its minimum, a range misses the device's RAM (MB), living days or Android version, or a
 * list leaves out its country, media source or campaign; of the rest, the narrower lists win.
 */
public class ConfigMatcher extends PieceRankRule {
    public ConfigMatcher(int weight) {
        super(weight);
    }

    @Override
    public boolean matches(AdsConfig info, Candidate piece) {
        return info.versionCode < piece.minVersionNumber
                || outside(piece.osRams, (int) info.ram)
                || outside(piece.livingDays, ConfigRepository.InstanceHolder.instance.getLivingDays())
                || outside(piece.osVersions, Build.VERSION.SDK_INT)
                || missing(piece.countries, info.regionCode)
                || missing(piece.mediaSources, info.mediaSource)
                || missing(piece.campaignIds, info.campaignId);
    }

    @Override
    public boolean isBetter(Candidate a, Candidate b) {
        return compareLists(a.countries, b.countries) + compareLists(a.mediaSources, b.mediaSources)
                + compareLists(a.campaignIds, b.campaignIds) > 0;
    }

    private boolean outside(List<String> range, int value) {
        return !isNullOrEmpty(range) && (value < getFirstValue(range) || value > getSecondValue(range));
    }

    private static boolean missing(List<String> allowed, String value) {
        return !isNullOrEmpty(allowed) && !allowed.contains(value);
    }
}
