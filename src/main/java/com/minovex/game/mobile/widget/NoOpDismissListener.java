/*
 * Singleton installed as the first dismiss listener of CustomNestedScrollingParent, so
 * handleResult can invoke it before registerDismissListener is called.
 */
package com.minovex.game.mobile.widget;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

// Default dismiss listener that ignores the dismiss duration.
public final class NoOpDismissListener extends Lambda implements Function1 {
  public static final NoOpDismissListener INSTANCE = new NoOpDismissListener();

  public NoOpDismissListener() {
    super(1);
  }

  public Object invoke(Object value) {
    ((Number)value).longValue();
    return Unit.INSTANCE;
  }
}
