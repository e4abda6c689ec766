/*
 * Glide listener that passes a Drawable load's result to a Kotlin Boolean callback, true on
 * success and false on failure, without consuming either event.
 */
package app.ui2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final Function1<Boolean, Unit> callback;

    public ImageLoadListener(Function1<? super Boolean, Unit> callback) {
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.callback.invoke(false);
        // Returning false lets Glide go on to its normal failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable resDrawable = (Drawable) resource;
        this.callback.invoke(true);
        // Returning false lets Glide still deliver the drawable to the target.
        return false;
    }
}
