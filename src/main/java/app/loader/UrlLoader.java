/*
 * Glide model loader for Uri models whose scheme is http or https. It wraps each such Uri as a
 * GlideUrl and lets a delegate loader for GlideUrl build the load data. The nested Factory obtains
 * that delegate from Glide's MultiModelLoaderFactory for InputStream data. Glide calls handles on
 * a model before buildLoadData.
 */
package app.loader;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/** Handles http and https {@link Uri}s by passing them as URL models to a delegate loader. */
public class UrlLoader<Data> implements ModelLoader {

    /**
     * The scheme match is exact and case-sensitive. A Uri without a scheme gives null, which
     * contains rejects.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));

    public final ModelLoader<GlideUrl, Data> delegate;

    public UrlLoader(ModelLoader<GlideUrl, Data> delegate) {
        this.delegate = delegate;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        // The raw ModelLoader type means the model arrives as Object. The cast assumes a Uri, and
        // any other model throws ClassCastException.
        var uri = (Uri) model;
        // The Uri's full string form, including any query, becomes the URL.
        var glideUrl = new GlideUrl(uri.toString());
        return delegate.buildLoadData(glideUrl, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Object model) {
        var uri = (Uri) model;
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /** Factory for loading {@link InputStream}s from Http/Https {@link Uri}s. */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Wraps whatever loader Glide has registered from GlideUrl to InputStream.
            return new UrlLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        /**
         * The factory holds no state, so teardown has nothing to release.
         */
        @Override
        public void teardown() {
        }
    }
}
