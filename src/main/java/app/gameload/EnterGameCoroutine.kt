package app.gameload

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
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

/**
 * Loads the puzzle off the main thread, then reports through callback. False when the image is
 * missing or won't decode, when there is neither a saved stage nor a given size, or when
 * loadPuzzle fails. If the scope is no longer active, callback is never called.
 */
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
        val sedb = if (savedGameId != null) JPDatabaseRepository.stageDao.getGameByGameId(savedGameId) else null
        // A sideWidth of 0 means the size must come from the saved stage, so without one there is
        // nothing to build.
        if (sedb == null && sideWidth==0) {
            return@withContext null
        }

        // Both sides come from the saved stage whenever sideWidth is 0; sideHeight is then not
        // used.
        val sw = if (sideWidth == 0) sedb!!.sideWidth else sideWidth
        val sh = if (sideWidth == 0) sedb!!.sideHeight else sideHeight
        val newGame = sedb == null
        val sid = if (newGame) UUID.randomUUID().toString() else if (TextUtils.isEmpty(sedb!!.gameId)) UUID.randomUUID().toString() else sedb.gameId
        Logger2.log(5, "EnterGameUtil", "initGameController $newGame $sw $sh $gameId $sid $logId")

        val gameSession = PuzzleBoard()
        val height = activity.window.decorView.height
        // A decor height outside 300..1200, including 0 before layout, selects the 1800 reference.
        val heightRef = if (height in 300..1200) 1440 else 1800
        val screenSpace = DisplayUtils.dpToPx(activity, if (PuzzleConfig.instance.isTablet) 96f else 66f)
        gameSession.screenSpace = screenSpace
        gameSession.gameNumber = JPDatabaseRepository.stageDao.stageCount() + 1
        if (!gameSession.loadPuzzle(activity, bitmap, gameId, logId, sid, newGame, sw, sh, heightRef)) return@withContext null
        val st = gameSession.state
        val ppRef = st.referenceWidth
        val screenWidth: Int = try {
            activity.window.decorView.width
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            0
        }
        // Adapt the saved layout when the screen width differs from the one it was saved with
        if (ppRef > 100 && ppRef < 10000 && screenWidth != ppRef) {
            if (screenWidth <= 100) {
                st.referenceWidth = 0
            } else {
                val sr = screenWidth.toFloat() / ppRef
                if (sr < 1.05f && sr > 0.9524f) {
                    st.referenceWidth = screenWidth
                } else if (sr > 4 || sr < 0.25f) {
                    st.referenceWidth = 0
                } else {
                    for (p in st.pieces) {
                        if (p.snapEnabled && p.selected) {
                            // Example: saved 1080, screen 1440, sr 1.333; lastX 300 gives 399.9 +
                            // 0.35 = 400.25, stored as 400.
                            p.lastX = (p.lastX * sr + 0.35f).toInt()
                            p.lastY = (p.lastY * sr + 0.35f).toInt()
                        }
                    }
                    st.referenceWidth = screenWidth
                }
            }
        }
        gameSession
    }
    // Cancelled while loading: drop the result without calling back.
    if (!CoroutineUtils.isScopeActive(this)) return

    if (session == null) {
        callback(false)
        return
    }else {
        callback(true)
    }

    Logger2.log(5, "entergame11", "Enter ")
    val ma = activity as MainActivity

    val dialogTag: Int = PuzzleGameFragment.DEFAULT_VALUE

    // A game already shown under this id is not pushed again.
    if (gameId != FragmentStack.currentTitle()) {
        val last: PuzzleGameFragment = PuzzleGameFragment()
        last.gameSession = session
        last.setArguments(Bundle())
        ma.showFragment(last)
    }
    // Runs 1200 ms later and is skipped once the activity is destroyed.
    JPApplication.mainHandler.postDelayed({
        if (!activity.isDestroyed()) {
            ma.noadsDone()
        }
    }, 1200)
}
