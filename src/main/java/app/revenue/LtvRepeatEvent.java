/*
 * Logs a repeating LTV event for each tier whenever total revenue has grown by at least that
 * tier's threshold since the tier last fired, and keeps the total at last firing in a preferences
 * store keyed by the threshold's string form.
 */
package app.revenue;

import android.content.SharedPreferences;
import android.os.Bundle;
import app.bridge.ImpressionData;
import app.model.LtvConfig;
import app.support.ListenerRegistry;
import app.support.PrefsCache;

import java.util.Iterator;
import java.util.List;

/** 重复 LTV 事件：距上次上报的收益增量达到档位时上报，并把当时的总收益记录到 SharedPreferences */
public class LtvRepeatEvent extends Event<LtvConfig> {

  public LtvRepeatEvent(LtvConfig model) {
    super(model);
  }

  @Override
  public void reportAdImpression(ImpressionData impressionData) {
    boolean saved;
    double totalRevenue = getTotalRevenue();
    PrefsCache.PrefsStore prefsStore =
        PrefsCache.InstanceHolder.instance.getStore(
            ListenerRegistry.InstanceHolder.instance.application, "adsdk_ltv_repeat");
    SharedPreferences.Editor editor = prefsStore.edit();
    List<LtvConfig.Tier> list = model.tiers;
    Iterator<LtvConfig.Tier> it = list.iterator();
    boolean changed = false;
    while (true) {
      boolean changedSoFar = changed;
      if (!it.hasNext()) {
        saved = changedSoFar;
        break;
      }
      LtvConfig.Tier tier = it.next();
      double threshold = tier.threshold;
      double storedRevenue = 0.0d;
      try {
        // A missing key reads as "0" and an unparsable value leaves 0, so that tier compares
        // against the full total.
        storedRevenue = Double.parseDouble(prefsStore.getString(String.valueOf(threshold), "0"));
      } catch (Throwable e) {
        e.printStackTrace();
      }
      double delta = totalRevenue - storedRevenue;
      // Example with threshold 0.5: totals of 0.6, 0.9 and 1.2 give deltas of 0.6 (fires, stores
      // 0.6), 0.3 (skipped) and 0.6 (fires, stores 1.2).
      if (delta >= tier.threshold) {
        editor.putString(String.valueOf(tier.threshold), String.valueOf(totalRevenue));
        Bundle bundle = new Bundle();
        bundle.putDouble("value", delta);
        bundle.putString("currency", "USD");
        logEvent(tier.eventName, bundle, tier.areaModel);
        changed = true;
      }
    }
    // Edits are applied only if at least one tier fired.
    if (saved) {
      editor.apply();
    }
  }
}
