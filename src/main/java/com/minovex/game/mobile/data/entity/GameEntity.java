/*
 * Room row in the game table that describes one game by id: piece count, side width and height,
 * picture id, filled count, cost time, last save time and a state code. The three state codes are
 * static ints exposed by the Companion through getters and setters. New objects start in the
 * playing state.
 */
package com.minovex.game.mobile.data.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "game", primaryKeys = {"game_id"})
public final class GameEntity {

    // Created before the state codes below are initialised. This is harmless because the Companion
    // constructor reads none of them.
    public static final Companion Companion = new Companion(null);

    // Primary key. It starts as an empty string, and its setter rejects null.
    @NonNull
    @ColumnInfo(name = "game_id")
    private String gameId = "";
    @ColumnInfo(name = "pieceCount")
    private int pieceCount;
    @ColumnInfo(name = "sideWidth")
    private int sideWidth;
    @ColumnInfo(name = "sideHeight")
    private int sideHeight;
    @ColumnInfo(name = "pic_id")
    private String picId;
    @ColumnInfo(name = "filledCount")
    private int filledCount;
    @ColumnInfo(name = "costTime")
    private long costTime;
    @ColumnInfo(name = "lastSaveTime")
    private long lastSaveTime;
    // Reads GameStatePlaying when each object is constructed. A later change through
    // setGameStatePlaying therefore affects only objects created after it, and stored rows keep
    // the number they were saved with.
    @ColumnInfo(name = "state")
    private int state = GameStatePlaying;

    // Each setter rewrites a shared static code, so the new value applies process-wide to every
    // later reader of that code.
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getGameStatePlaying() {
            return GameEntity.GameStatePlaying;
        }

        public final void setGameStatePlaying(int GameStatePlaying) {
            GameEntity.GameStatePlaying = GameStatePlaying;
        }

        public final int getGameStateCompleted() {
            return GameEntity.GameStateCompleted;
        }

        public final void setGameStateCompleted(int GameStateCompleted) {
            GameEntity.GameStateCompleted = GameStateCompleted;
        }

        public final int getGameStateDiscarded() {
            return GameEntity.GameStateDiscarded;
        }

        public final void setGameStateDiscarded(int GameStateDiscarded) {
            GameEntity.GameStateDiscarded = GameStateDiscarded;
        }
    }

    // The defaults are 1, 2 and 3. The state column stores these raw numbers, so changing a code
    // at run time makes rows saved earlier carry the old number.
    private static int GameStatePlaying = 1;
    /**
     * 挑战成功
     */
    private static int GameStateCompleted = 2;
    private static int GameStateDiscarded = 3;

    public final String getGameId() {
        return this.gameId;
    }

    public final void setGameId(String gameId) {
        Intrinsics.checkNotNullParameter(gameId, "<set-?>");
        this.gameId = gameId;
    }

    public final int getPieceCount() {
        return this.pieceCount;
    }

    public final void setPieceCount(int pieceCount) {
        this.pieceCount = pieceCount;
    }

    public final int getSideWidth() {
        return this.sideWidth;
    }

    public final void setSideWidth(int sideWidth) {
        this.sideWidth = sideWidth;
    }

    public final int getSideHeight() {
        return this.sideHeight;
    }

    public final void setSideHeight(int sideHeight) {
        this.sideHeight = sideHeight;
    }

    public final String getPicId() {
        return this.picId;
    }

    public final void setPicId(String picId) {
        this.picId = picId;
    }

    public final int getFilledCount() {
        return this.filledCount;
    }

    public final void setFilledCount(int filledCount) {
        this.filledCount = filledCount;
    }

    public final long getCostTime() {
        return this.costTime;
    }

    public final void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public final long getLastSaveTime() {
        return this.lastSaveTime;
    }

    public final void setLastSaveTime(long lastSaveTime) {
        this.lastSaveTime = lastSaveTime;
    }

    public final int getState() {
        return this.state;
    }

    public final void setState(int state) {
        this.state = state;
    }

}
