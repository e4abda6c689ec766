/*
 * Draws a puzzle piece by placing four corner bitmaps around the item's center point, each found
 * in the map by one of the item's keys. Each corner meets the center with its inner corner. The
 * destination rectangle matches the bitmap's own size, so nothing is scaled.
 */
package app.jigsaw.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.minovex.game.mobile.func.game.bean.JPPieceCutItem;

import java.util.HashMap;

public class PieceRenderer {

    /**
     * Every key must be in the map, because a missing one gives null and the getWidth call then
     * throws. Example: center (100, 80) and a 40x30 left-top bitmap draw into (60, 50)-(100, 80).
     */
    public static void drawPiece(Canvas canvas, HashMap<String, Bitmap> pieceHashMap, JPPieceCutItem item) {
        // 以中心点为基准绘制四个角
        Bitmap leftTop = pieceHashMap.get(item.lt);
        int leftTopX = item.xCenter - leftTop.getWidth();
        int leftTopY = item.yCenter - leftTop.getHeight();
        canvas.drawBitmap(leftTop, null, new Rect(leftTopX, leftTopY, leftTopX + leftTop.getWidth(), leftTopY + leftTop.getHeight()), null);
        Bitmap rightTop = pieceHashMap.get(item.rt);
        int rightTopX = item.xCenter;
        int rightTopY = item.yCenter - rightTop.getHeight();
        canvas.drawBitmap(rightTop, null, new Rect(rightTopX, rightTopY, rightTopX + rightTop.getWidth(), rightTopY + rightTop.getHeight()), null);

        Bitmap rightBottom = pieceHashMap.get(item.rb);
        int rightBottomX = item.xCenter;
        int rightBottomY = item.yCenter;
        canvas.drawBitmap(rightBottom, null, new Rect(rightBottomX, rightBottomY, rightBottomX + rightBottom.getWidth(), rightBottomY + rightBottom.getHeight()), null);

        Bitmap leftBottom = pieceHashMap.get(item.lb);
        int leftBottomX = item.xCenter - leftBottom.getWidth();
        int leftBottomY = item.yCenter;
        canvas.drawBitmap(leftBottom, null, new Rect(leftBottomX, leftBottomY, leftBottomX + leftBottom.getWidth(), leftBottomY + leftBottom.getHeight()), null);
    }
}
