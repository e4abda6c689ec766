package com.minovex.game.mobile.widget;

import ne.Unit;

import ye.Function1;

import ze.Lambda;

public final class NoOpIntChangeListener extends Lambda implements Function1 {
  /**
   * Default item callback for the top list, so taps there select nothing.
   */
  public static final NoOpIntChangeListener INSTANCE = new NoOpIntChangeListener();

  public NoOpIntChangeListener() {
    super(1);
  }

  public Object invoke(Object value) {
    ((Number)value).intValue();
    return Unit.INSTANCE;
  }
}
