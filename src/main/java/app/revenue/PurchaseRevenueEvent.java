/*
 * Logs a purchase with its value scaled by 0.7 and its currency, and splits delivery when the
 * area's networks include appsflyer.
 */
package app.revenue;

import android.os.Bundle;
import app.bridge.AdValue;
import app.model.BaseModel;
import app.model.RevenueConfig;

import java.util.ArrayList;
import java.util.Objects;

public class PurchaseRevenueEvent extends Event<RevenueConfig> {

  public PurchaseRevenueEvent(RevenueConfig model) {
    super(model);
  }

  @Override
  public void reportPurchase(AdValue adValue) {
    RevenueConfig m = model;
    String originalEventName = m.eventName;
    double newValue = adValue.value * 0.7;
    String currencyCode = adValue.getCurrencyCode();
    Bundle bundle = new Bundle();
    bundle.putDouble("value", newValue);
    bundle.putString("currency", currencyCode);
    BaseModel.AreaModel areaModel = m.areaModel;
    // A null area model throws NullPointerException here, before anything is logged.
    Objects.requireNonNull(areaModel);
    ArrayList<String> appsflyerNetworks = new ArrayList<>();
    if (areaModel.networks.contains("appsflyer")) {
      appsflyerNetworks.add("appsflyer");
    }
    // Without appsflyer, a single logEvent call goes to the area as a whole.
    if (appsflyerNetworks.isEmpty()) {
      logEvent(originalEventName, bundle, areaModel);
      return;
    }
    // appsflyer 额外带 af_revenue / af_currency，单独上报，其余渠道用原参数
    Bundle appsflyerBundle = new Bundle();
    appsflyerBundle.putAll(bundle);
    appsflyerBundle.putDouble("af_revenue", newValue);
    appsflyerBundle.putString("af_currency", currencyCode);
    logEventToNetworks(originalEventName, appsflyerBundle, appsflyerNetworks, areaModel);
    // The remaining networks get the plain bundle. With networks [appsflyer, firebase] that means
    // two calls, one per bundle; with only appsflyer, the second call is skipped.
    ArrayList<String> list = new ArrayList<>(areaModel.networks);
    list.remove("appsflyer");
    if (list.isEmpty()) {
      return;
    }
    logEventToNetworks(originalEventName, bundle, list, areaModel);
  }
}
