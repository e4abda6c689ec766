package app.loader;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.loader.g_2;
import app.loader.n_2;
import app.loader.o_2;
import app.loader.r_2;

/** Handles http and https {@link Uri}s by passing them as URL models to a delegate loader. */
public class UrlLoader<Data> implements n_2 {

    /**
     * The scheme match is exact and case-sensitive. A null scheme or an uppercase "HTTP" is not
     * accepted.
     */
    public static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));

    public final n_2<g_2, Data> delegate;

    public UrlLoader(n_2<g_2, Data> delegate) {
        this.delegate = delegate;
    }

    @Override
    public n_2.a_2 a(@NonNull Object model, int width, int height, @NonNull o.d options) {
        // The model is cast without a check, so a non-Uri model throws ClassCastException here.
        var uri = (Uri) model;
        // The full Uri string becomes the delegate's model. Width, height and options pass through
        // unchanged.
        var glideUrl = new g_2(uri.toString());
        return delegate.a(glideUrl, width, height, options);
    }

    @Override
    public boolean b(@NonNull Object model) {
        var uri = (Uri) model;
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /** Factory for loading {@link InputStream}s from Http/Https {@link Uri}s. */
    public static class Factory implements o_2<Uri, InputStream> {

        @NonNull
        @Override
        public n_2<Uri, InputStream> b(r_2 multiFactory) {
            // The returned loader can only fetch what the g_2-to-InputStream loader from
            // multiFactory can fetch.
            return new UrlLoader<>(multiFactory.b(g_2.class, InputStream.class));
        }
    }
}
