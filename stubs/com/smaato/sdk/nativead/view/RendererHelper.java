package com.smaato.sdk.nativead.view;

import android.view.View;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): the native ad renderer's task body. */
public class RendererHelper {
    public static void a(View view, RichMediaAdContentView content) {
    }
}
