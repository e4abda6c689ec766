/*
 * Glide listener that, once a Drawable load finishes, sets the opacity of a ShadowFrameLayout's
 * shadow view and then reports the outcome to a Kotlin callback. The tag stored on the ImageView
 * under R.id.paint_img is compared with the tag captured at construction. A result that arrives
 * after that tag has changed therefore never turns the shadow on.
 */
package app.ui2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.minovex.game.mobile.widget.shadow.ShadowFrameLayout;
import com.oakever.pad.jigsaw.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ShadowImageListener implements RequestListener<Drawable> {
    public final String expectedTag;
    public final ImageView imageView;
    public final ShadowFrameLayout shadowLayout;
    public final Function1<Boolean, Unit> callback;

    public ShadowImageListener(ImageView imageView, String expectedTag, ShadowFrameLayout shadowLayout, Function1<? super Boolean, Unit> callback) {
        this.imageView = imageView;
        this.expectedTag = expectedTag;
        this.shadowLayout = shadowLayout;
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // On failure the shadow is hidden only while the tag still matches. With a changed tag,
        // the shadow is left as it is.
        Object currentTag = this.imageView.getTag(R.id.paint_img);
        String expected = this.expectedTag;
        if (kotlin.jvm.internal.Intrinsics.areEqual(currentTag, expected)) {
            this.shadowLayout.getShadowView().setAlpha(0.0F);
        }

        this.callback.invoke(false);
        // The callback runs whatever the tag check found, and false keeps Glide's default failure
        // handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable resDrawable = (Drawable)resource;
        // On success a matching tag shows the shadow at full opacity, while a changed tag hides
        // it.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.imageView.getTag(R.id.paint_img), this.expectedTag)) {
            this.shadowLayout.getShadowView().setAlpha(1.0F);
        } else {
            this.shadowLayout.getShadowView().setAlpha(0.0F);
        }

        this.callback.invoke(true);
        // Returning false still lets Glide set the drawable on its target.
        return false;
    }
}
