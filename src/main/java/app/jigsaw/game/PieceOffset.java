/*
 * Pixel shift on each axis that brings pieces back inside the layout.
 */
package app.jigsaw.game;

public class PieceOffset {
    public int offsetX;
    public int offsetY;
}
