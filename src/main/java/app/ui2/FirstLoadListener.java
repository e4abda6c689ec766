package app.ui2;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.GlideException;

import ne.t_2;

import ye.l_2;

public final class FirstLoadListener implements g0.f_2 {
    public final l_2<Boolean, t_2> callback;

    public FirstLoadListener(l_2<? super Boolean, t_2> callback) {
        this.callback = (l_2<Boolean, t_2>) callback;
    }

    @Override
    public boolean a(GlideException e, Object model, h0.h_2 target, boolean isFirstResource) {
        // On failure the callback gets false, and on success below it gets true. Both paths return
        // false.
        this.callback.invoke(false);
        return false;
    }

    @Override
    public boolean h(Object resource, Object model, h0.h_2 target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {
        Drawable resDrawable = (Drawable) resource;
        this.callback.invoke(true);
        return false;
    }
}
