/*
 * Defines a keyed option carrying a default value and a DigestUpdater that feeds the option's
 * value into a MessageDigest. Equality and hashing use only the key. Two options with the same key
 * but different defaults or updaters are therefore equal, and they occupy the same slot in an
 * Options map.
 */
package app.option;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;
import java.util.Objects;

public final class Option<T> {

    public interface DigestUpdater<T> {

        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }

    public final String key;
    public final T value;
    public final DigestUpdater<T> updater;
    /**
     * Filled lazily by Options.updateDiskCacheKey. It is volatile so other threads see the written
     * array, and a race only recomputes the same bytes.
     */
    public volatile byte[] cachedKeyBytes;

    /**
     * Adds nothing to the digest, so options made with of() leave the disk cache key unchanged.
     */
    public static final DigestUpdater<Object> NO_OP_UPDATER = new DigestUpdater<Object>() {
        @Override
        public void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
        }
    };

    public Option(@NonNull String key, @Nullable T value, @NonNull DigestUpdater<T> updater) {
        // Rejects both null and empty keys with IllegalArgumentException.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        // The value may be null; Options.get returns it when no value is stored for this option.
        this.value = value;
        this.updater = Objects.requireNonNull(updater, "Argument must not be null");
    }

    @NonNull
    public static <T> Option<T> of(@NonNull String key, @NonNull T value) {
        // The double cast lets one shared no-op instance serve every T, since it never touches its
        // arguments.
        return new Option<>(key, value, (DigestUpdater<T>) (DigestUpdater<?>) NO_OP_UPDATER);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }
}
