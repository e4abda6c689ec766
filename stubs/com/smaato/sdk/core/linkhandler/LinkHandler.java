package com.smaato.sdk.core.linkhandler;

import java.util.List;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): an ad's link handler chain; no ad links are opened. */
public class LinkHandler {
    public static void c(LinkHandler handler, List<LinkHandler> handlers) {
    }
}
