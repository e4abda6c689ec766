package com.minovex.game.mobile.func.game.bean;

import android.app.Activity;

/**
 * Fits the picture into the game screen: the board leaves room for the tray and the function bar
 * (each screenSpace high) and keeps the template's aspect ratio.
 */
public class JPScreenAdapter {
    public final int screenHeight;
    public final int screenWidth;
    public int adaptWidth;
    public int layoutHeight;
    public int pieceItemHeight;

    public JPScreenAdapter(Activity activity, int screenHeight, int screenWidth) {
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
    }

    public void adaptScreenParams(Activity activity, int largeWidth, int largeHeight, int columns, int rows, int screenSpace) {
        pieceItemHeight = screenSpace;
        int boardHeight = Math.max(screenHeight - 3 * screenSpace, 1);
        adaptWidth = Math.max(1, Math.min(screenWidth * 9 / 10, boardHeight * largeWidth / largeHeight));
        layoutHeight = Math.max(1, adaptWidth * largeHeight / largeWidth);
    }
}
