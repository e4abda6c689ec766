// Stand-in for a class of the Smaato SDK (its browser presenter), closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.browser;

import android.content.ClipboardManager;
import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.log.Logger;

public class a_2 {
    public Logger a;
    public BrowserModel b;
    public LinkHandler d;
    public ClipboardManager e;
    public BrowserView f;

    public void a(String url) {
        b.g = url;
    }
}
