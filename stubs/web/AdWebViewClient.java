// Stand-in for a class of the PubMatic OpenWrap SDK (its web view client), closed and not to be had: called members only, plain bodies.
package web;

import android.webkit.WebViewClient;

public class AdWebViewClient extends WebViewClient {
    public boolean twoPartExpand;
}
