/*
 * Counts the ad impressions that a count rule accepts and keeps a running total per rule in the
 * adsdk_ad_count prefs store. It sends the rule's event once, on the impression where the total
 * equals the rule's count.
 */
package app.revenue;

import android.os.Bundle;

import app.bridge.ImpressionData;
import app.model.CountConfig;
import app.support.ListenerRegistry;
import app.support.PrefsCache;

/** Counts the ads of its kind (stored), and sends its event when the count reaches the rule's. */
public class AdCountEvent extends Event<CountConfig> {

    public AdCountEvent(CountConfig model) {
        super(model);
    }

    @Override
    public void reportAdImpression(ImpressionData impressionData) {
        if (!model.counts(impressionData)) {
            return;
        }
        PrefsCache.PrefsStore store = PrefsCache.InstanceHolder.instance.getStore(
                ListenerRegistry.InstanceHolder.instance.application, "adsdk_ad_count");
        // The key joins section and event name, so the same event in two sections is counted
        // apart.
        String key = model.section + "_" + model.eventName;
        int seen = store.prefs.getInt(key, 0) + 1;
        store.edit().putInt(key, seen).apply();
        // Equality, not >=, sends the event once: with count 3, impressions 1 and 2 send nothing,
        // 3 sends, and 4 onward send nothing more.
        if (seen == model.count) {
            Bundle bundle = new Bundle();
            bundle.putInt("count", seen);
            logEvent(model.eventName, bundle, model.areaModel);
        }
    }
}
