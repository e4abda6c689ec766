/*
 * Frame layout that acts as an exposure provider by returning whatever object was last bound to
 * it, or null before any binding.
 */
package com.minovex.game.mobile.utils.anaylize.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.exposure.ExposureProvider;

public class ExposureFrameLayout extends FrameLayout implements ExposureProvider {
    public Object exposureBindData;

    public ExposureFrameLayout(Context context, AttributeSet attrs) {
        // Uses 0 as the default style attribute, so no theme-supplied default style is looked up.
        super(context, attrs, 0);
    }

    @Override
    public Object getExposureData() {
        return this.getExposureBindData();
    }

    public final Object getExposureBindData() {
        return this.exposureBindData;
    }

    public final void setExposureBindData(Object exposureBindData) {
        this.exposureBindData = exposureBindData;
    }
}
