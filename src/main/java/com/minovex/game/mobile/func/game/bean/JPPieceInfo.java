package com.minovex.game.mobile.func.game.bean;

/** A piece as saved: whether it still moves, whether it is on the board, its angle and place. */
public class JPPieceInfo {
    public boolean canMove;
    public boolean isOutAdapter;
    public int direction;
    public int leftStart;
    public int topStart;
    public int layerIndex;
    public int groupLayer;
}
