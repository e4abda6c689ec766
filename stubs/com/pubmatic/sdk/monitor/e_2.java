// Stand-in for a class of the PubMatic OpenWrap SDK (its monitor web view), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.monitor;

import android.content.Context;
import android.webkit.WebView;

public class e_2 extends WebView {
    public e_2(Context context) {
        super(context);
    }
}
