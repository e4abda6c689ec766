package app.ui2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.minovex.game.mobile.widget.shadow.ShadowFrameLayout;
import com.oakever.pad.jigsaw.R;

import ne.t_2;

import ye.l_2;

public final class ShadowImageListener implements g0.f_2 {
    public final String expectedTag;
    public final ImageView imageView;
    public final ShadowFrameLayout shadowLayout;
    public final l_2<Boolean, t_2> callback;

    public ShadowImageListener(ImageView imageView, String expectedTag, ShadowFrameLayout shadowLayout, l_2<? super Boolean, t_2> callback) {
        this.imageView = imageView;
        this.expectedTag = expectedTag;
        this.shadowLayout = shadowLayout;
        this.callback = (l_2<Boolean, t_2>) callback;
    }

    @Override
    public boolean a(GlideException e, Object model, h0.h_2 target, boolean isFirstResource) {
        // The tag check ties the shadow to the image this request was made for. On failure, the
        // shadow is hidden only while the tag still matches.
        Object currentTag = this.imageView.getTag(R.id.paint_img);
        String expected = this.expectedTag;
        if (ze.l_2.b(currentTag, expected)) {
            this.shadowLayout.getShadowView().setAlpha(0.0F);
        }

        // The callback runs whether or not the tag matched.
        this.callback.invoke(false);
        return false;
    }

    @Override
    public boolean h(Object resource, Object model, h0.h_2 target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
        Drawable resDrawable = (Drawable)resource;
        // On success the shadow is shown only if the view's tag still equals expectedTag.
        // Otherwise it is hidden, so a view now tagged for another image keeps no shadow.
        if (ze.l_2.b(this.imageView.getTag(R.id.paint_img), this.expectedTag)) {
            this.shadowLayout.getShadowView().setAlpha(1.0F);
        } else {
            this.shadowLayout.getShadowView().setAlpha(0.0F);
        }

        // The callback gets true even when the tag no longer matches.
        this.callback.invoke(true);
        return false;
    }
}
