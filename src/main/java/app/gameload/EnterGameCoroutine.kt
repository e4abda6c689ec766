/*
 * Builds a puzzle board on the IO dispatcher from a stored image and an optional saved game, then
 * reports the result through the callback. Any failed step yields null. If the scope is still
 * active, it calls back and, on success, opens a PuzzleGameFragment that holds the board.
 */
package app.gameload

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import app.jigsaw.game.PuzzleGameFragment
import app.level.repository.JPDatabaseRepository
import app.puzzle.PuzzleBoard
import app.puzzle.PuzzleConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.minovex.game.mobile.JPApplication
import com.minovex.game.mobile.func.MainActivity
import coroutine.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import java.util.UUID

suspend fun CoroutineScope.enterGameCoroutine(
    callback: (Boolean) -> Unit,
    activity: Activity,
    gameId: String,
    savedGameId: String?,
    sideWidth:Int,
    sideHeight:Int,
    logId: String?
) {
    val session: PuzzleBoard?
    session = withContext(Dispatchers.IO) {
        val imageBytes = OriginImageUtil.readOriginImage(gameId) ?: return@withContext null
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        if (bitmap == null) {
            return@withContext null
        }
        val savedGame = if (savedGameId != null) JPDatabaseRepository.stageDao.getGameByGameId(savedGameId) else null
        // Grid size is taken from the saved game only when sideWidth is 0. With no saved game, a
        // zero sideWidth leaves no size, so loading stops here, before the later non-null
        // assertions.
        if (savedGame == null && sideWidth==0) {
            return@withContext null
        }

        val columns = if (sideWidth == 0) savedGame!!.sideWidth else sideWidth
        val rows = if (sideWidth == 0) savedGame!!.sideHeight else sideHeight
        val newGame = savedGame == null
        // A saved game keeps its own id unless that id is empty; new games and empty ids get a
        // fresh random UUID.
        val gameSessionId = if (newGame) UUID.randomUUID().toString() else if (TextUtils.isEmpty(savedGame!!.gameId)) UUID.randomUUID().toString() else savedGame.gameId
        Logger2.log(Log.WARN, "EnterGameUtil", "initGameController $newGame $columns $rows $gameId $gameSessionId $logId")

        val gameSession = PuzzleBoard()
        val height = activity.window.decorView.height
        // Example: a decor view 1000 px tall gives 1440; one 2000 px tall, or 0 before layout,
        // gives 1800.
        val heightRef = if (height in 300..1200) 1440 else 1800
        val screenSpace = DisplayUtils.dpToPx(activity, if (PuzzleConfig.instance.isTablet) 96f else 66f)
        gameSession.screenSpace = screenSpace
        gameSession.gameNumber = JPDatabaseRepository.stageDao.stageCount() + 1
        if (!gameSession.loadPuzzle(activity, bitmap, gameId, logId, gameSessionId, newGame, columns, rows, heightRef)) return@withContext null
        val state = gameSession.state
        val ppRef = state.referenceWidth
        val screenWidth: Int = try {
            activity.window.decorView.width
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            0
        }
        // Adapt the saved layout when the screen width differs from the one it was saved with
        if (ppRef > 100 && ppRef < 10000 && screenWidth != ppRef) {
            if (screenWidth <= 100) {
                state.referenceWidth = 0
            } else {
                val scale = screenWidth.toFloat() / ppRef
                // Within about 5% either way (0.9524 is roughly 1/1.05), the new width is adopted
                // without moving pieces. Beyond a factor of 4 either way, the reference is cleared
                // instead.
                if (scale < 1.05f && scale > 0.9524f) {
                    state.referenceWidth = screenWidth
                } else if (scale > 4 || scale < 0.25f) {
                    state.referenceWidth = 0
                } else {
                    // Only pieces with both snapEnabled and selected set are rescaled; the rest
                    // keep their stored coordinates.
                    for (p in state.pieces) {
                        if (p.snapEnabled && p.selected) {
                            // Example: saved 1080, screen 1440, scale 1.333; lastX 300 gives 399.9 +
                            // 0.35 = 400.25, stored as 400.
                            p.lastX = (p.lastX * scale + 0.35f).toInt()
                            p.lastY = (p.lastY * scale + 0.35f).toInt()
                        }
                    }
                    state.referenceWidth = screenWidth
                }
            }
        }
        gameSession
    }
    // If the scope was cancelled while loading, the callback is never called.
    if (!CoroutineUtils.isScopeActive(this)) return

    if (session == null) {
        callback(false)
        return
    }else {
        callback(true)
    }

    Logger2.log(Log.WARN, "entergame11", "Enter ")
    // The activity must be a MainActivity; any other type makes this cast throw.
    val mainActivity = activity as MainActivity

    // No fragment is created when the current stack title already equals gameId.
    if (gameId != FragmentStack.currentTitle()) {
        val gameFragment: PuzzleGameFragment = PuzzleGameFragment()
        gameFragment.gameSession = session
        gameFragment.setArguments(Bundle())
        mainActivity.showFragment(gameFragment)
    }
    // Runs 1200 ms later on the main handler and is skipped if the activity has been destroyed by
    // then.
    JPApplication.mainHandler.postDelayed({
        if (!activity.isDestroyed()) {
            mainActivity.noadsDone()
        }
    }, 1200)
}
