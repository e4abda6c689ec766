package com.minovex.game.mobile.func.game.bean;

/** A named part of a cut-template atlas. */
public class JPTemplateComponentRect {
    public String name;
    public int x;
    public int y;
    public int w;
    public int h;
}
