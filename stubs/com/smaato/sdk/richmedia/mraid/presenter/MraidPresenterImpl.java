// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.richmedia.mraid.presenter;

import android.content.Context;
import android.view.View;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;

public class MraidPresenterImpl {
    public final OrientationManager orientationManager = new OrientationManager();
    public final MraidJsProperties mraidJsProperties = new MraidJsProperties();
    public Consumer<ResizeParams> resizeCallback;
    public BiConsumer<String, Object> expandCallback;

    public static void a(MraidPresenterImpl presenter, View view, Context context) {}
    public static void j(Boolean value, Consumer consumer) {}
    public static void k(Whatever value, Consumer consumer) {}
}
