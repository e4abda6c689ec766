/*
 * Turns one ad impression into a revenue event: impression fields go into a Bundle, which is
 * logged under the model's event name and area.
 */
package app.revenue;

import android.os.Bundle;
import app.bridge.ImpressionData;
import app.model.AroModel;

/** 广告收益上报：AroModel 的收益上报事件 */
public class AdRevenueEvent extends Event<AroModel> {

  public AdRevenueEvent(AroModel model) {
    super(model);
  }

  @Override
  public void reportAdImpression(ImpressionData impressionData) {
    Bundle bundle = new Bundle();
    bundle.putDouble("value", impressionData.revenue);
    bundle.putString("currency", "USD");
    // Each string field passes through orVoid before it is stored, while the currency is a fixed
    // USD literal.
    bundle.putString("ad_platform", impressionData.orVoid(impressionData.precision));
    bundle.putString("ad_source", impressionData.orVoid(impressionData.network));
    bundle.putString("ad_format", impressionData.orVoid(impressionData.adFormat));
    bundle.putString("ad_unit_name", impressionData.orVoid(impressionData.adUnit));

    AroModel m = model;
    logEvent(m.eventName, bundle, m.areaModel);
  }
}
