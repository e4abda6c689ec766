package com.applovin.exoplayer2.b;

/**
 * A helper of the game's events that the shrinker placed under this name: the number of a piece
 * as the board keys it, column * columns + row, from the given base (column 2, row 3 of 8 columns
 * from 1 gives 20).
 */
public final class h0_2 {
    public static int a(int column, int columns, int row, int base) {
        return column * columns + row + base;
    }
}
