package com.applovin.exoplayer2.j;

import java.util.Comparator;

import app.jigsaw.game.JigsawPieceView;

/** The game's piece order by saved layer, lowest first, so later pieces draw on top. */
public final class n_2 {
    public static final Comparator<JigsawPieceView> h = (a, b) -> Integer.compare(a.state, b.state);
}
