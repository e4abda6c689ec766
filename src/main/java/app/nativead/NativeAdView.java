/*
 * Declares a FrameLayout that serves as its own View click listener and accepts an optional
 * NativeAdViewListener. It is built only through its protected no-argument constructor.
 */
package app.nativead;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class NativeAdView extends FrameLayout implements View.OnClickListener {

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        throw new NullPointerException();
    }

    public void setListener(@Nullable NativeAdViewListener listener) {
        throw new NullPointerException();
    }

    @Override
    public void onClick(View v) {
        throw new NullPointerException();
    }

    protected NativeAdView() {
        super(null);
    }
}
