/*
 * Singleton passed as the item callback of the top row's DifficultyAdapter in DiifiPickerView, so
 * taps on that row do nothing.
 */
package com.minovex.game.mobile.widget;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NoOpIntChangeListener extends Lambda implements Function1 {
  public static final NoOpIntChangeListener INSTANCE = new NoOpIntChangeListener();

  public NoOpIntChangeListener() {
    super(1);
  }

  public Object invoke(Object value) {
    ((Number)value).intValue();
    return Unit.INSTANCE;
  }
}
