// Stand-in for a class of the Smaato SDK (its link handling), closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.browser;

public class LinkHandler {
    public void handleUrlOnBackGround(String url, Runnable onSuccess, Runnable onFailure) {}
}
