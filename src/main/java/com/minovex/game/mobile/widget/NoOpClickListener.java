package com.minovex.game.mobile.widget;

import ne.Unit;

import ye.Function0;

import ze.Lambda;

// Default click listener that does nothing.
public final class NoOpClickListener extends Lambda implements Function0 {
  /**
   * Shared default so the click callback is never null.
   */
  public static final NoOpClickListener INSTANCE = new NoOpClickListener();

  public NoOpClickListener() {
    super(0);
  }

  public Object invoke() {
    return Unit.INSTANCE;
  }
}
