package com.minovex.game.mobile.func.game.bean;

/** One piece's rectangle in the large source picture and its grid cell (xIndex, yIndex). */
public class JPPieceSize {
    public int x;
    public int y;
    public int w;
    public int h;
    public int xIndex;
    public int yIndex;
}
