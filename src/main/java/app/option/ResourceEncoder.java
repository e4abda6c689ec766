package app.option;

import androidx.annotation.NonNull;

import app.resource.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {

  /**
   * The strategy is chosen per call from the options passed in.
   */
  @NonNull
  com.bumptech.glide.load.c_2 getEncodeStrategy(@NonNull Options options);
}
