/*
 * Singleton that DiifiPickerView uses as its starting onChosenChanged, so selection changes reach
 * nobody until setOnChosenChanged replaces it.
 */
package com.minovex.game.mobile.widget;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NoOpIntSelectListener extends Lambda implements Function1 {
  public static final NoOpIntSelectListener INSTANCE = new NoOpIntSelectListener();

  public NoOpIntSelectListener() {
    super(1);
  }

  public Object invoke(Object value) {
    ((Number)value).intValue();
    return Unit.INSTANCE;
  }
}
