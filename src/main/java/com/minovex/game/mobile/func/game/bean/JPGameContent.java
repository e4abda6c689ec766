/*
 * Captures a BoardState as plain fields so it can be saved as JSON. The constructor copies the
 * board's settings and counters, lists the tray's pieces by index, keeps each multi-piece group
 * once, and records one JPPieceInfo per piece in the order of state.pieces.
 */
package com.minovex.game.mobile.func.game.bean;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.jigsaw.game.JigsawPieceView;
import app.puzzle.BoardState;

/**
 * The saved form of a board (stored as JSON in the game content row). pieceInfoList is in the
 * order of BoardState.pieces; groups holds each group of more than one piece once.
 */
public class JPGameContent {
    public int version;
    public int columns;
    public int rows;
    public boolean rotationEnabled;
    public boolean showHints;
    public boolean completed;
    public boolean completionChecked;
    public int sessionCount;
    public long lastSessionId;
    public long playTimeMillis;
    public int referenceWidth;
    public List<Integer> solvedIndexes = new ArrayList<>();
    public List<Integer> trayOrder = new ArrayList<>();
    public List<List<Integer>> groups = new ArrayList<>();
    public List<JPPieceInfo> pieceInfoList = new ArrayList<>();

    public JPGameContent(BoardState state, int version, boolean completed) {
        this.version = version;
        this.columns = state.columns;
        this.rows = state.rows;
        this.rotationEnabled = state.rotationEnabled;
        this.showHints = state.showHints;
        // Either the board's own flag or the completed argument marks the save finished, so the
        // argument cannot clear a board that is already completed.
        this.completed = state.completed || completed;
        this.completionChecked = state.completionChecked;
        this.sessionCount = state.sessionCount;
        this.lastSessionId = state.lastSessionId;
        this.playTimeMillis = state.playTimeMillis;
        this.referenceWidth = state.referenceWidth;
        // The indexes are copied into this list, so later changes to the board's list do not reach
        // this save.
        this.solvedIndexes.addAll(state.solvedIndexes);
        for (JigsawPieceView p : state.solidPieces) {
            // Each tray piece is stored as column * columns + row; with 4 columns, a piece at
            // column 2, row 1 gives 9.
            trayOrder.add(p.column * state.columns + p.row);
        }
        List<HashSet<Integer>> seen = new ArrayList<>();
        // Several entries can share one set, and contains compares sets by content, so equal
        // groups are saved once. One-piece groups are left out, and member order follows the
        // HashSet's iteration.
        for (HashSet<Integer> group : state.groups.values()) {
            if (group.size() > 1 && !seen.contains(group)) {
                seen.add(group);
                groups.add(new ArrayList<>(group));
            }
        }
        for (JigsawPieceView p : state.pieces) {
            JPPieceInfo info = new JPPieceInfo();
            info.canMove = p.snapEnabled;
            info.isOutAdapter = p.selected;
            info.direction = p.rotation;
            // A piece on the board is saved where it is laid out, else where it was last put.
            ViewGroup.LayoutParams lp = p.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                info.leftStart = ((ViewGroup.MarginLayoutParams) lp).leftMargin;
                info.topStart = ((ViewGroup.MarginLayoutParams) lp).topMargin;
            } else {
                info.leftStart = p.lastX;
                info.topStart = p.lastY;
            }
            info.layerIndex = p.state;
            info.groupLayer = p.groupId;
            pieceInfoList.add(info);
        }
    }
}
