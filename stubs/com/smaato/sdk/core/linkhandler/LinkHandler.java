// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.linkhandler;

import java.util.List;

public class LinkHandler {
    public static void b(LinkHandler handler, String url, Runnable onSuccess, Runnable onFailure) {}
    public static void c(LinkHandler handler, List<LinkHandler> handlers) {}

    public void handleUrlOnBackGround(String url, Runnable onSuccess, Runnable onFailure) {}
}
