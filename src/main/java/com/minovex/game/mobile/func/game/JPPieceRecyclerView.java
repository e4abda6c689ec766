package com.minovex.game.mobile.func.game;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The tray: a horizontal list of the pieces not yet on the board. */
public class JPPieceRecyclerView extends RecyclerView {
    public JPPieceRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
