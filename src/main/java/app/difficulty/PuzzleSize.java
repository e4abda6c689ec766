/*
 * Describes a puzzle grid by columns, rows and piece count, and supplies the fixed list of grid
 * presets.
 */
package app.difficulty;

import java.util.ArrayList;

public class PuzzleSize {
    public int columns;
    public int pieces;
    public int rows;

    /**
     * The arguments come in the order columns, rows, pieces, and pieces is stored as given, not
     * computed.
     */
    public PuzzleSize(int columns, int rows, int pieces) {
        this.columns = columns;
        this.rows = rows;
        this.pieces = pieces;
    }

    /**
     * Each call returns a new list of seven presets in rising piece count. In each preset pieces
     * equals columns times rows, for example 8 × 6 = 48 and 24 × 18 = 432.
     */
    public static ArrayList<PuzzleSize> createPresets() {
        ArrayList<PuzzleSize> arrayList = new ArrayList<>();
        arrayList.add(new PuzzleSize(8, 6, 48));
        arrayList.add(new PuzzleSize(10, 8, 80));
        arrayList.add(new PuzzleSize(12, 9, 108));
        arrayList.add(new PuzzleSize(14, 11, 154));
        arrayList.add(new PuzzleSize(16, 12, 192));
        arrayList.add(new PuzzleSize(20, 15, 300));
        arrayList.add(new PuzzleSize(24, 18, 432));
        return arrayList;
    }
}
