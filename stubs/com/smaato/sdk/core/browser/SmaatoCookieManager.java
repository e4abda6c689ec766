// Stand-in for a class of the Smaato SDK (its cookie syncing), closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.browser;

public class SmaatoCookieManager {
    public void startSync() {}
    public void stopSync() {}
    public void forceCookieSync() {}
}
