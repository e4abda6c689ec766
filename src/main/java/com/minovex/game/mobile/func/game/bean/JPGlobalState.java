package com.minovex.game.mobile.func.game.bean;

/** Counts of pictures finished for the first time in this process. */
public class JPGlobalState {
    public static int everFinishCount;
    public static int everFinish100Count;
}
