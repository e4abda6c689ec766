package com.minovex.game.mobile.func.game.bean;

import java.util.HashSet;

import app.jigsaw.game.JigsawPieceView;

/** What a drop joined: the pivot the others align to, and whether a placed piece was touched. */
public class JPJoinResult {
    public JigsawPieceView operatePiece;
    public JigsawPieceView pivotPiece;
    public HashSet<Integer> pivotSet = new HashSet<>();
    public HashSet<Integer> tempPivotSet = new HashSet<>();
    public HashSet<Integer> indexSet = new HashSet<>();
    public String linkInfoStr = "";
    public boolean hasPieceConnected;
    public boolean isConnectToSolid;
    public int mergeAreaCount;
}
