package com.smaato.sdk.richmedia.mraid.presenter;

import android.content.Context;
import android.view.View;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): the MRAID presenter's task body. */
public class MraidPresenterImpl {
    public static void a(MraidPresenterImpl presenter, View webView, Context context) {
    }
}
