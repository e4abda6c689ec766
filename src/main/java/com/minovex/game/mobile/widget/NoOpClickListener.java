/*
 * Shared singleton used as the starting customClickListener of CustomNestedScrollingParent, so
 * performOwnClick can invoke it before a real listener is set.
 */
package com.minovex.game.mobile.widget;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Default click listener that does nothing.
public final class NoOpClickListener extends Lambda implements Function0 {
  public static final NoOpClickListener INSTANCE = new NoOpClickListener();

  public NoOpClickListener() {
    super(0);
  }

  public Object invoke() {
    return Unit.INSTANCE;
  }
}
