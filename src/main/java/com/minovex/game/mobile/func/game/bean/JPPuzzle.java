package com.minovex.game.mobile.func.game.bean;

import java.util.List;

/**
 * A cut template (assets json_new/jigsaw-N-v.json). sourceSizeList and pieceCutItemList are in
 * row-major order, y outer and x inner, so a piece's list index is yIndex * columns + xIndex.
 */
public class JPPuzzle {
    public JPRectSize largeSourceRect;
    public List<JPPieceSize> sourceSizeList;
    public List<JPTemplateComponentRect> splitComponentRectList;
    public List<JPTemplateComponentRect> maskComponentRectList;
    public List<JPPieceCutItem> pieceCutItemList;
}
