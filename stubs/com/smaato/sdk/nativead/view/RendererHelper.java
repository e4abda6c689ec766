// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.nativead.view;

import android.view.View;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public class RendererHelper {
    public static void a(View view, RichMediaAdContentView adView) {}
}
