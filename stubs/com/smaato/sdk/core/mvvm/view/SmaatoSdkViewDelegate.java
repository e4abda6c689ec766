// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.mvvm.view;

import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.ui.AdContentView;

public class SmaatoSdkViewDelegate {
    public static void a(SmaatoSdkViewDelegate delegate, AdContentView view, Boolean visible) {}
    public static void c(SmaatoSdkViewDelegate delegate, ImpressionCountingType type, Runnable task, AdContentView view) {}
}
