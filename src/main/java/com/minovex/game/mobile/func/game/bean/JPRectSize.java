package com.minovex.game.mobile.func.game.bean;

/** Size of the large source picture a cut template is made for. */
public class JPRectSize {
    public int w;
    public int h;
}
