package com.minovex.game.mobile.widget;

import ne.Unit;

import ye.Function1;

import ze.Lambda;

// Default dismiss listener that ignores the dismiss duration.
public final class NoOpDismissListener extends Lambda implements Function1 {
  /**
   * Shared default so the dismiss callback can be invoked without a null check.
   */
  public static final NoOpDismissListener INSTANCE = new NoOpDismissListener();

  public NoOpDismissListener() {
    super(1);
  }

  public Object invoke(Object value) {
    ((Number)value).longValue();
    return Unit.INSTANCE;
  }
}
