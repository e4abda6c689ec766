package app.revenue;

import app.support.ListenerRegistry;
import app.support.PrefsCache;

/**
 * The user's country and attribution, which decide the countries' rules that apply: stored in the
 * revenue SDK's prefs, the country in lower case.
 */
public class CountryFilter {
    public String country = "";
    public String afStatus = "";
    public String mediaSource = "";
    public long timestamp;

    public PrefsCache.PrefsStore getPrefsStore() {
        return PrefsCache.InstanceHolder.instance.getDefaultStore(ListenerRegistry.InstanceHolder.instance.application);
    }

    public void reload() {
        PrefsCache.PrefsStore store = getPrefsStore();
        country = store.getString("sp_key_country", country);
        afStatus = store.getString("sp_key_af_status", afStatus);
        mediaSource = store.getString("sp_key_media_source", mediaSource);
    }

    public boolean matchesCountry(String code) {
        return code != null && code.equalsIgnoreCase(country);
    }

    /** The region "all" takes in every country. */
    public boolean matchesRegion(String region) {
        return "all".equalsIgnoreCase(region);
    }

    @Override
    public String toString() {
        return "CountryFilter{country=" + country + ", afStatus=" + afStatus + ", mediaSource=" + mediaSource
                + ", timestamp=" + timestamp + "}";
    }
}
