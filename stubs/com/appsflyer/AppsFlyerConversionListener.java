package com.appsflyer;

import java.util.Map;

/** Stand-in for AppsFlyer's conversion listener (closed SDK): told the install's attribution. */
public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> data);
}
