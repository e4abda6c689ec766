package app.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

/**
 * Maps options to their values and can feed them into a MessageDigest through each option's
 * updater.
 */
public final class Options implements Key{

    public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Each entry's own updater decides what goes into the digest. Entries whose option came
        // from of() contribute nothing.
        for (int i = 0; i < values.size(); i++) {
            Option param = values.keyAt(i);
            Object value = values.valueAt(i);
            Option.DigestUpdater cb = param.updater;
            // The key bytes are computed once and cached on the option
            if (param.cachedKeyBytes == null) {
                param.cachedKeyBytes = param.key.getBytes(CHARSET);
            }
            cb.update(param.cachedKeyBytes, value, messageDigest);
        }
    }


    /**
     * Returns the value stored for the given {@link Option}
     * or its default value if none is stored.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T get(@NonNull Option<T> option) {
        // Uses containsKey rather than a null check, so an explicitly stored null is returned
        // instead of the default.
        return values.containsKey(option) ? (T) values.get(option) : option.value;
    }

    /**
     * Copies all values of the given options into these options.
     */
    public void putAll(@NonNull Options options) {
        // Entries for an equal key, meaning the same key string, are overwritten by the given
        // options.
        values.putAll((SimpleArrayMap<Option<?>, Object>) options.values);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Options) {
            Options that = (Options) other;
            // Only stored entries are compared. A default that was never stored counts as absent.
            return values.equals(that.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
