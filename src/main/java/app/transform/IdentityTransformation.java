/*
 * Supplies a no-op image transformation whose transform hands back the same resource and ignores
 * the requested width and height.
 */
package app.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import app.option.ResourceTransformation;

import com.bumptech.glide.load.engine.Resource;

/**
 * A resource transformation that returns the given resource as is. */
public final class IdentityTransformation<T> implements ResourceTransformation<T> {
  public static final ResourceTransformation<?> IDENTITY = new IdentityTransformation<>();

  /**
   * Nothing is written to the digest, so using this transformation contributes nothing to the disk
   * cache key.
   */
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) { }

  @NonNull
  @Override
  public Resource<T> transform(
      @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
    return resource;
  }
}
