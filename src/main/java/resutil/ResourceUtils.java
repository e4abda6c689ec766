/*
 * Reads a dimension resource through a shadow frame layout's context and returns its value in
 * pixels as a float.
 */
package resutil;

import com.minovex.game.mobile.widget.shadow.ShadowFrameLayout;

public final class ResourceUtils {
    public static float readDimension(ShadowFrameLayout shadowFrameLayout, int dimenResId) {
        return shadowFrameLayout.getContext().getResources().getDimension(dimenResId);
    }
}
