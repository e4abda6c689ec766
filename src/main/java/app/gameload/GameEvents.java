/*
 * Builds analytics events for puzzle play and sends them through Analytics.logEvent. The events
 * cover button clicks, piece touches, time spent on a piece, game completion and locked pieces.
 * Each method fills the event's params bundle and swallows any Exception or OutOfMemoryError
 * thrown while logging. Locked-piece events are built one at a time by createGameParams and sent
 * later as a batch through logMultiChip. That method, like logButtonClickWithId, sends only when
 * ConsentGate.isEnabled returns true.
 */
package app.gameload;

import android.text.TextUtils;

import com.applovin.exoplayer2.b.h0_2;

import java.util.List;

import app.analytics.Analytics;
import app.analytics.event.BannerClickEvent;
import app.analytics.event.BigPicClickEvent;
import app.analytics.event.BtnClickEvent;
import app.analytics.event.ChipClickEvent;
import app.analytics.event.ChipLockEvent;
import app.jigsaw.game.JigsawPieceView;
import app.puzzle.BoardState;
import app.puzzle.PuzzleBoard;

public class GameEvents {

    /**
     * Only builds the event; nothing is logged here. game_id takes the value passed as is_daily.
     * chip_touch_num comes from h0_2.a on the piece's column, the board's column count, the
     * piece's row and 1. If any step throws, the partly filled event is returned as it stands.
     */
    public static ChipLockEvent createGameParams(JigsawPieceView jigsawPieceView, BoardState boardState, String is_daily) {
        ChipLockEvent paramMap = new ChipLockEvent();
        try {
            paramMap.params.putString("game_id", is_daily);
            int ret = jigsawPieceView.row;
            int chip_touch_num = h0_2.a(jigsawPieceView.column, boardState.columns, ret, 1);
            paramMap.params.putInt("chip_touch_num", chip_touch_num);
        } catch (Exception e) {
            return paramMap;
        }

        return paramMap;
    }

    public static void logButtonClick(String btn_name, String reason, String position) {
        BtnClickEvent eventBuilder = new BtnClickEvent(0);
        eventBuilder.params.putString("btn_name", btn_name);
        eventBuilder.params.putString("source", reason);
        eventBuilder.params.putString("source_id", position);

        try {
            Analytics.logEvent(eventBuilder);
        } catch (Exception | OutOfMemoryError ignore) {
        }
    }

    /**
     * puzzle, its gameEntity and its state must be non-null, because building the params runs
     * outside the try.
     */
    public static void logChipTouch(PuzzleBoard puzzle, JigsawPieceView jigsawPieceView, String pos) {
        ChipClickEvent eventBuilder = new ChipClickEvent(0);
        String gameID = puzzle.gameEntity.getGameId();
        eventBuilder.params.putString("game_id", gameID);
        int row = jigsawPieceView.row;
        int chipTouchNum = h0_2.a(jigsawPieceView.column, puzzle.state.columns, row, 1);
        eventBuilder.params.putInt("chip_touch_num", chipTouchNum);
        eventBuilder.params.putString("position", pos);
        try {
            Analytics.logEvent(eventBuilder);
        } catch (Exception | OutOfMemoryError ignore) {
        }
    }

    public static void logGameFinish(PuzzleBoard puzzle) {
        BoardState boardState = puzzle.state;
        BigPicClickEvent eventBuilder = new BigPicClickEvent(3);
        String gameID = puzzle.gameEntity.getGameId();
        eventBuilder.params.putString("game_id", gameID);
        String picID = boardState.picId;
        eventBuilder.params.putString("pic_id", picID);
        // chip_num is the total piece count, so a 6 by 8 board gives 48.
        int diff = boardState.columns * boardState.rows;
        eventBuilder.params.putInt("chip_num", diff);
        String mode = boardState.rotationEnabled ? "1" : "0";
        eventBuilder.params.putString("rotate_state", mode);
        // Milliseconds are cut to whole seconds, so 125,999 ms reports 125.
        int costTime = (int) (boardState.playTimeMillis / 1000L);
        eventBuilder.params.putInt("cost_time", costTime);
        FragmentStack fsm = FragmentStack.INSTANCE;
        String origin = FragmentStack.getPreviousScreenName();
        eventBuilder.params.putString("source", origin);
        // source_id is left out entirely when packageId is null or empty.
        if (!TextUtils.isEmpty(puzzle.packageId)) {
            String packageId = puzzle.packageId;
            eventBuilder.params.putString("source_id", packageId);
        }

        int gameNum = puzzle.gameNumber;
        eventBuilder.params.putInt("game_num", gameNum);
        try {
            Analytics.logEvent(eventBuilder);
        } catch (Exception | OutOfMemoryError ignore) {
        }
    }

    public static void logMultiChip(BoardState boardState, List<ChipLockEvent> res) {
        // Returns before logging anything when boardState is null or consent is off. An empty list
        // logs nothing.
        if (boardState == null) return;
        if (!ConsentGate.INSTANCE.isEnabled()) return;
        int size = res.size();
        for (ChipLockEvent item_res : res) {
            // Every event in the batch gets the same flag: yes when the batch holds two or more
            // events, and no for exactly one.
            if (size > 1) {
                item_res.params.putString("is_multi_chip", "yes");
            } else {
                item_res.params.putString("is_multi_chip", "no");
            }
            try {
                Analytics.logEvent(item_res);
            } catch (Exception | OutOfMemoryError ignore) {
            }

        }
    }

    public static void logButtonClickWithId(String btn_name, String is_daily, String pic_id, int btnId) {
        if (!ConsentGate.INSTANCE.isEnabled()) return;
        BannerClickEvent eventBuilder = new BannerClickEvent(5);
        eventBuilder.params.putString("btn_name", btn_name);
        // source carries is_daily and game_id carries pic_id, as the parameter names stand.
        eventBuilder.params.putString("source", is_daily);
        eventBuilder.params.putString("game_id", pic_id);
        eventBuilder.params.putInt("btn_id", btnId);

        try {
            Analytics.logEvent(eventBuilder);
        } catch (Exception | OutOfMemoryError ignore) {
        }
    }

    public static void logCostTime(PuzzleBoard puzzle, JigsawPieceView jigsawPieceView, long time, String position) {
        BtnClickEvent eventBuilder = new BtnClickEvent(1);
        String gameID = puzzle.gameEntity.getGameId();
        eventBuilder.params.putString("game_id", gameID);
        int row = jigsawPieceView.row;
        int chipTouchNum = h0_2.a(jigsawPieceView.column, puzzle.state.columns, row, 1);
        eventBuilder.params.putInt("chip_touch_num", chipTouchNum);
        // time is cast to int with no change of unit, so the caller decides the unit.
        int costTime = (int) time;
        eventBuilder.params.putInt("cost_time", costTime);
        eventBuilder.params.putString("position", position);
        try {
            Analytics.logEvent(eventBuilder);
        } catch (Exception | OutOfMemoryError ignore) {
        }
    }

}
