package app.puzzle;

/**
 * A rectangle in a layout; the game keeps the picture's place on the board in one. Blur calls use
 * radius and sampling.
 */
public class PieceBounds {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int imageWidth;
    public int radius;
    public int sampling;

    public PieceBounds(int sampling) {
        this.sampling = sampling;
    }
}
