// Stand-in for a class of the PubMatic OpenWrap SDK (its MRAID controller), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.webrendering.mraid;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import net.jalvovia.ImageDownloader;
import webview.AdWebView;

/**
 * Its methods only set fields or bridge states: d replaces a_5 and ignores its two flags, e marks
 * the given bridge EXPANDED and ignores the web view, and g is empty.
 */
public class w_2 implements t_2, POBMraidBridge.Listener {
    public static class e_2 implements View.OnTouchListener {
        public boolean touched;

        public boolean onTouch(View view, MotionEvent event) {
            touched = true;
            return false;
        }
    }

    public final Context q;
    public final String b;
    public POBMraidBridge c;
    public POBMraidBridge a_5;
    public d0_2 e;
    public Map<String, String> l = new HashMap<>();
    public ImageDownloader r;
    public v_2 s;
    public boolean m;
    public AdWebView v;
    public e_2 d_3;
    public boolean userInteracted;

    public w_2(Context context, String placementType, POBMraidBridge bridge) {
        q = context;
        b = placementType;
        c = bridge;
        a_5 = bridge;
    }

    public void k() {
        userInteracted = true;
    }

    public void a() {
        c.setMraidState(MraidState.DEFAULT);
    }

    public void b(AdWebView webView) {
        v = webView;
    }

    public void d(POBMraidBridge bridge, boolean interstitial, boolean twoPart) {
        a_5 = bridge;
    }

    public void e(WebView webView, POBMraidBridge bridge) {
        bridge.setMraidState(MraidState.EXPANDED);
    }

    public void g() {
    }
}
