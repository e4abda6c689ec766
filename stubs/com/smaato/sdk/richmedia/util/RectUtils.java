// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.richmedia.util;

import android.content.Context;
import android.graphics.Rect;

public class RectUtils {
    public static Rect mapToPx(Context context, Rect rect) {
        float density = context.getResources().getDisplayMetrics().density;
        return new Rect(Math.round(rect.left * density), Math.round(rect.top * density), Math.round(rect.right * density), Math.round(rect.bottom * density));
    }
}
