// Stand-in for a class of the Smaato SDK (its orientation manager), closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.richmedia.mraid.presenter;

import android.content.Context;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;

public class OrientationManager {
    public void applyOrientationProperties(Context context, MraidOrientationProperties properties) {}

    public void restoreOriginalOrientation(Context context) {}
}
