/*
 * Reports a purchase only when a configured country passes the inherited country filter.
 */
package app.revenue;

import android.os.Bundle;
import app.bridge.AdValue;
import app.logging.Logger2;
import app.model.IapConfig;

/** Facebook 购买事件：按国家过滤上报购买收益 */
public class IapPurchaseEvent extends Event<IapConfig> {

  public IapPurchaseEvent(IapConfig model) {
    super(model);
  }
  
  @Override
  public void reportPurchase(AdValue adValue) {
    // The value is scaled by 0.7, so 10.0 becomes 7.0.
    double newValue = adValue.value * 0.7;
    IapConfig m = model;
    CountryFilter f = countryFilter;
    // The first locale matching by country or by region logs one event and breaks the loop; if
    // nothing matches, nothing is logged.
    for (String locale : m.countries) {
      if (f.matchesCountry(locale) || f.matchesRegion(locale)) {
        if (Logger2.enabled) Logger2.log("GRT_IapFbPurchaseEvent", "countryThreshold：" + locale);
        Bundle bundle = new Bundle();
        bundle.putDouble("value", newValue);
        bundle.putString("fb_currency", adValue.getCurrencyCode());
        logPurchaseEvent(m.eventName, bundle, newValue, m.areaModel);
        break;
      }
    }
  }
}
