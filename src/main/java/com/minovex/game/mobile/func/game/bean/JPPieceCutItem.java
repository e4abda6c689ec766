package com.minovex.game.mobile.func.game.bean;

/** The four atlas parts drawn around (xCenter, yCenter) that give a piece its shape. */
public class JPPieceCutItem {
    public String lt;
    public String rt;
    public String rb;
    public String lb;
    public int xCenter;
    public int yCenter;
}
