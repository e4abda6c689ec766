package tracking;

import app.support.ListenerRegistry;
import app.support.PrefsCache;

/** The user's total ad revenue, kept in the revenue SDK's prefs (sp_key_ltv). */
public class LtvManager {

    public static class Holder {
        public static final LtvManager INSTANCE = new LtvManager();
    }

    private PrefsCache.PrefsStore store() {
        return PrefsCache.InstanceHolder.instance.getDefaultStore(ListenerRegistry.InstanceHolder.instance.application);
    }

    public synchronized void addRevenue(double revenue) {
        store().edit().putString("sp_key_ltv", String.valueOf(getTotalRevenue() + revenue)).apply();
    }

    /** A missing or unreadable total counts as 0. */
    public synchronized double getTotalRevenue() {
        try {
            return Double.parseDouble(store().getString("sp_key_ltv", "0"));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
