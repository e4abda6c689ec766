/*
 * Holds the layout resource ID that a debug screen passes to setContentView.
 */
package com.drarania.grt;

public final class R$layout {
    public static final int activity_grt_debug = 2131558428;
}
