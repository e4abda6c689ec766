/*
 * Captures a target, a second argument and a flag so one object can serve as a track-info factory,
 * a task success continuation or a zn callback. Each constructor stores the same three values.
 * Each interface method casts them back and hands them, with its own arguments, to a static method
 * of the matching class. Only the method that matches the constructor used can cast without
 * throwing.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.yandex.mobile.ads.impl.e61;
import com.yandex.mobile.ads.impl.zn;

import java.util.List;

public final class a_2
  implements DefaultTrackSelector.TrackInfo.Factory, SuccessContinuation, zn.g_2.a_2
{
  /**
   * Holds the object whose class supplies the helper each method calls: a DefaultTrackSelector,
   * ConfigCacheClient or zn.
   */
  public final Object c;
  public final Object d;
  public final boolean e;

  public a_2(DefaultTrackSelector target, DefaultTrackSelector.Parameters context, boolean enabled)
  {
    this.c = target;
    this.d = context;
    this.e = enabled;
  }

  public a_2(ConfigCacheClient target, boolean enabled, ConfigContainer config)
  {
    this.c = target;
    this.e = enabled;
    this.d = config;
  }

  public a_2(zn target, zn.c_2 condition, boolean enabled)
  {
    this.c = target;
    this.d = condition;
    this.e = enabled;
  }

  @Override
  public List a(int position, e61 trackGroups, int[] nbRebuffer)
  {
    return zn.f((zn) c, (zn.c_2) d, e, position, trackGroups, nbRebuffer);
  }

  @Override
  public List create(int rendererIndex, TrackGroup group, int[] supportedTrackIndices)
  {
    return DefaultTrackSelector.e((DefaultTrackSelector) c, (DefaultTrackSelector.Parameters) d, e, rendererIndex, group, supportedTrackIndices);
  }

  @Override
  public Task then(Object configUpdate)
  {
    return ConfigCacheClient.b((ConfigCacheClient) c, e, (ConfigContainer) d, (Void) configUpdate);
  }
}
