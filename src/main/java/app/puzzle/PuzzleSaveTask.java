package app.puzzle;

import com.google.gson.Gson;
import com.minovex.game.mobile.data.entity.GameContentEntity;
import com.minovex.game.mobile.data.entity.GameEntity;
import com.minovex.game.mobile.data.entity.StageEntity;
import com.minovex.game.mobile.func.game.bean.JPGameContent;

import app.data.dao.StageDao;
import app.level.repository.JPDatabaseRepository;

/**
 * Writes a board's game, content and stage rows; run inside a database transaction, for a new
 * game's first rows and for every save. The stage row gets the progress (placed pieces over all)
 * and the completion flags; the stage object passed in keeps its ever-completed flag, so the
 * caller can still tell a first completion.
 */
public class PuzzleSaveTask implements Runnable {
    public final PuzzleBoard puzzle;
    public final StageEntity stage;
    public final GameContentEntity content;

    public PuzzleSaveTask(PuzzleBoard puzzle, StageEntity stage, GameContentEntity content) {
        this.puzzle = puzzle;
        this.stage = stage;
        this.content = content;
    }

    @Override
    public void run() {
        BoardState state = puzzle.state;
        GameEntity game = puzzle.gameEntity;
        int total = state.columns * state.rows;
        game.setFilledCount(state.solvedIndexes.size());
        game.setCostTime(state.playTimeMillis);
        game.setState(state.completed ? GameEntity.Companion.getGameStateCompleted()
                : GameEntity.Companion.getGameStatePlaying());
        content.setId(game.getGameId());
        content.setPicId(game.getPicId());
        if (content.getContent() == null) {
            content.setContent(new Gson().toJson(new JPGameContent(state, 0, false)));
        }
        stage.setGameId(game.getGameId());
        stage.setProgress(total == 0 ? 0.0 : (double) state.solvedIndexes.size() / total);
        stage.setCompleted(state.completed);
        StageDao dao = JPDatabaseRepository.INSTANCE.getStageDao();
        dao.insertGame(game);
        dao.insertContent(content);
        dao.insertStage(stage.copy(stage.getId(), stage.getGameId(), stage.isCompleted(),
                state.completed || Boolean.TRUE.equals(stage.isEverCompleted()), stage.getProgress(),
                stage.getLastSaveTime()));
    }
}
