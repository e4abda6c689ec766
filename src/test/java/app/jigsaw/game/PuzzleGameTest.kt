/*
 * Enters a real puzzle game through enterGameCoroutine on a MainActivity and plays it as a player
 * would. Pieces are taken out of the tray with takeOut and moved with drag, which sends down, move
 * and up events to the fragment's touch listener. enter writes an 8 × 6 grid picture with a
 * distinct colour in each cell as pic.dat, so each piece's bitmap can be checked against its cell,
 * and it returns the top fragment. The tests cover snapping, locking, joining, pulling pieces back
 * onto the board, saving and resuming, completion with its hints, themes, analytics, the picture
 * peek, the sweep and the closing zoom. EventBus subscribers record the two hint events together
 * with the number of solved pieces at the moment each fires.
 */
package app.jigsaw.game

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.analytics.event.AnalyticsEvent
import app.events.NoMovableEvent
import app.events.ProgressHintEvent
import app.gameload.FragmentStack
import app.gameload.OriginImageUtil
import app.gameload.TheStart
import app.gameload.ThreadPools
import app.gameload.enterGameCoroutine
import app.level.repository.JPDatabaseRepository
import com.minovex.game.mobile.R
import com.minovex.game.mobile.func.MainActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import logging.EventLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.Collections

/**
 * The game as the app joins it: entered through enterGameCoroutine, laid out by its screen, pieces
 * dragged by their touch listener. The picture is 8 x 6 cells of different colours.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
class PuzzleGameTest {
    private lateinit var activity: MainActivity
    private val hints = ArrayList<String>()

    @Before
    fun start() {
        JPDatabaseRepository.database = null
        // An empty fragment stack makes getTopFragment after enter return this test's game.
        FragmentStack.fragmentList.clear()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Registering lets the two @Subscribe methods receive the game's hint events; stop
        // unregisters them so later test instances are not called.
        EventBus.getDefault().register(this)
    }

    @After
    fun stop() = EventBus.getDefault().unregister(this)

    @Subscribe
    fun onProgressHint(event: ProgressHintEvent) {
        // Records the solved count at the moment the hint arrives, for example "progress at 24".
        hints.add("progress at " + (FragmentStack.getTopFragment() as PuzzleGameFragment).gameSession.state.solvedIndexes.size)
    }

    @Subscribe
    fun onEdgesDone(event: NoMovableEvent) {
        hints.add("edges at " + (FragmentStack.getTopFragment() as PuzzleGameFragment).gameSession.state.solvedIndexes.size)
    }

    /**
     * Advances the main looper by one second, so posted and delayed main-thread work within that
     * time runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Each cell gets a distinct colour: red from the column and green from the row. For example,
     * cell (2, 1) is rgb(60, 40, 200).
     */
    private fun colour(x: Int, y: Int) = Color.rgb(30 * x, 40 * y, 200)

    private fun enter(savedGameId: String? = null): PuzzleGameFragment {
        // 1920 × 1440 split into 240-pixel cells gives 8 columns by 6 rows.
        val picture = Bitmap.createBitmap(1920, 1440, Bitmap.Config.ARGB_8888)
        val paint = Paint()
        for (x in 0 until 8) for (y in 0 until 6) {
            paint.color = colour(x, y)
            Canvas(picture).drawRect(x * 240f, y * 240f, x * 240f + 240f, y * 240f + 240f, paint)
        }
        File(OriginImageUtil.originDir).mkdirs()
        // PNG is lossless, so the cell colours read back exactly.
        FileOutputStream(File(OriginImageUtil.originDir, "pic.dat")).use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        var entered = false
        runBlocking { enterGameCoroutine({ entered = it }, activity, "pic", savedGameId, 8, 6, "library") }
        idle()
        // enterGameCoroutine reports through its callback whether the game was entered.
        assertTrue(entered)
        return FragmentStack.getTopFragment() as PuzzleGameFragment
    }

    /** Inner pieces 9 and 10 joined on the board, 9 at (100, 300). */
    private fun joinedPair(game: PuzzleGameFragment): Pair<JigsawPieceView, JigsawPieceView> {
        val a = takeOut(game, 9, 100, 300)
        val b = takeOut(game, 10, 250, 300)
        // b is dropped at a's margins plus the difference of their origins, which is exactly where
        // it sits beside a in the finished picture.
        drag(game, b, 100 + b.originX - a.originX, 300 + b.originY - a.originY)
        return Pair(a, b)
    }

    private fun margins(piece: JigsawPieceView): Pair<Int, Int> {
        val params = piece.layoutParams as FrameLayout.LayoutParams
        return Pair(params.leftMargin, params.topMargin)
    }

    private fun group(game: PuzzleGameFragment, key: Int) = game.gameSession.state.groups[key]!!

    /** The colour a background shows at its top left. */
    private fun shown(background: Drawable): Int {
        val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        background.setBounds(0, 0, 1, 1)
        background.draw(Canvas(bitmap))
        return bitmap.getPixel(0, 0)
    }

    private fun shown(drawable: Int) = shown(activity.getDrawable(drawable)!!)

    @Test
    fun aSmallPuzzleIsCutIntoPiecesThatFillTheTray() {
        val game = enter()
        val board = game.gameSession
        assertEquals(48, board.state.pieces.size)
        assertEquals(48, game.pieceAdapter.itemCount)
        assertEquals(24, board.state.movablePieces.size)
        for (key in 0 until 48) {
            val piece = board.getPieceAt(key)
            assertFalse(piece.selected)
            assertEquals(View.GONE, piece.visibility)
            // each piece shows its own cell of the picture
            val bitmap = piece.pieceBitmap
            // Keys run row by row: key 10 is column 10 % 8 = 2, row 10 / 8 = 1, so its centre must
            // show colour(2, 1).
            assertEquals(colour(key % 8, key / 8), bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
        }
        val stage = JPDatabaseRepository.getStageDao().getStageById("pic")!!
        assertEquals(8, JPDatabaseRepository.getStageDao().getGameByGameId(stage.gameId!!)!!.sideWidth)
    }

    @Test
    fun aDroppedPieceLocksAtItsPlaceJoinsItsNeighbourOrComesBackOnTheBoard() {
        val game = enter()
        val corner = game.gameSession.getPieceAt(0)
        takeOut(game, 0, 200, 200)
        // Dropped 3 px right of and 2 px above its place, the corner still locks into the solid
        // layout at exactly its origin.
        drag(game, corner, corner.originX + 3, corner.originY - 2)
        assertFalse(corner.snapEnabled)
        assertSame(game.solidLayout, corner.parent)
        assertEquals(Pair(corner.originX, corner.originY), margins(corner))

        val a = takeOut(game, 9, 100, 300)
        val b = takeOut(game, 10, 250, 300)
        // Dropped 4 px right of and 3 px above its place beside a, b joins a's group and is moved
        // onto that place, while a stays where it was.
        drag(game, b, 100 + b.originX - a.originX + 4, 300 + b.originY - a.originY - 3)
        assertSame(group(game, 9), group(game, 10))
        assertEquals(Pair(100 + b.originX - a.originX, 300), margins(b))
        assertEquals(Pair(100, 300), margins(a))

        val c = takeOut(game, 20, 150, 150)
        // Dropped with its left at -30, c is moved back to 0 and stays loose, with snap still
        // enabled.
        drag(game, c, -30, 150)
        assertEquals(Pair(0, 150), margins(c))
        assertTrue(c.snapEnabled)
    }

    @Test
    fun aSavedGameResumesWithItsPieces() {
        var game = enter()
        val corner = game.gameSession.getPieceAt(0)
        takeOut(game, 0, 200, 200)
        drag(game, corner, corner.originX, corner.originY)
        val (a, b) = joinedPair(game)
        takeOut(game, 20, 150, 150)
        // Records the tray order as column * 8 + row for each piece, to compare with the order
        // after resuming.
        val tray = game.pieceAdapter.pieces.map { it.column * 8 + it.row }
        val gameId = game.gameEntity.gameId
        // back leaves the game, saving it
        activity.onBackPressed()
        idle()
        // Waits on an empty task in serialPool, so work queued there before it, including the
        // save, is done before the checks.
        ThreadPools.instance.serialPool.submit {}.get()
        assertFalse(game.isAdded)

        // Resuming with the saved gameId must bring back the locked corner, the joined pair and
        // the loose piece 20 on the board. It must also leave 44 pieces in the tray: 48 minus the
        // 4 taken out (0, 9, 10, 20).
        game = enter(gameId)
        val board = game.gameSession
        assertFalse(board.getPieceAt(0).snapEnabled)
        assertSame(game.solidLayout, board.getPieceAt(0).parent)
        assertSame(group(game, 9), group(game, 10))
        assertEquals(Pair(100, 300), margins(board.getPieceAt(9)))
        assertEquals(Pair(150, 150), margins(board.getPieceAt(20)))
        assertEquals(View.VISIBLE, board.getPieceAt(20).visibility)
        assertEquals(44, game.pieceAdapter.itemCount)
        // the tray keeps its order
        assertEquals(tray, game.pieceAdapter.pieces.map { it.column * 8 + it.row })
    }

    @Test
    fun theLastPieceCompletesThePuzzle() {
        val game = enter()
        val board = game.gameSession
        // every piece but an inner one, each dropped at its place next to placed ones
        for (key in (0 until 48) - 38) {
            val piece = takeOut(game, key, 200, 200)
            drag(game, piece, piece.originX, piece.originY)
            assertFalse(piece.snapEnabled)
        }
        assertFalse(board.state.completed)
        // the hints fire once each: progress at 24 of 48 placed (8 columns), edges with the last edge
        assertEquals(listOf("progress at 24", "edges at 47"), hints)
        val last = takeOut(game, 38, 200, 200)
        // near the end a piece joins the placed ones from further away (1.5 times)
        drag(game, last, last.originX + 14, last.originY)
        assertFalse(last.snapEnabled)
        assertTrue(board.state.completed)
        // Still two hints: the completing piece fires neither of them again.
        assertEquals(2, hints.size)
        assertEquals(View.VISIBLE, game.completeLayout.visibility)
        ThreadPools.instance.serialPool.submit {}.get()
        // Once the serial pool has finished, the stage is stored as completed, and the game's
        // filled count is all 48 pieces.
        assertTrue(JPDatabaseRepository.getStageDao().getStageById("pic")!!.isCompleted!!)
        assertEquals(48, JPDatabaseRepository.getStageDao().getGameByGameId(game.gameEntity.gameId!!)!!.filledCount)
    }

    @Test
    fun neighboursJoinOnlyWithinAFifthOfAPiece() {
        val game = enter()
        val a = takeOut(game, 9, 100, 300)
        val b = takeOut(game, 10, 250, 300)
        // A fifth of the piece's width is the join distance tested below.
        val step = b.layoutParams.width / 5
        // One pixel beyond that distance, b keeps its own group and stays exactly where it was
        // dropped.
        drag(game, b, 100 + b.originX - a.originX + step + 1, 300 + b.originY - a.originY)
        assertNotSame(group(game, 9), group(game, 10))
        assertEquals(Pair(100 + b.originX - a.originX + step + 1, 300), margins(b))
        // At exactly that distance it joins, so the limit is inclusive.
        drag(game, b, 100 + b.originX - a.originX + step, 300 + b.originY - a.originY)
        assertSame(group(game, 9), group(game, 10))
    }

    @Test
    fun aGroupLocksWhenItHoldsAnEdgePieceAndLiesAtItsPlace() {
        val game = enter()
        val (a, b) = joinedPair(game)
        // inner pieces alone stay loose even at their place
        drag(game, a, a.originX + 2, a.originY + 2)
        assertTrue(a.snapEnabled && b.snapEnabled)
        // the edge piece above joins them and the whole group locks
        val edge = takeOut(game, 1, 300, 100)
        drag(game, edge, edge.originX + 2, edge.originY + 2)
        for (piece in listOf(a, b, edge)) {
            assertFalse(piece.snapEnabled)
            assertEquals(Pair(piece.originX, piece.originY), margins(piece))
            assertSame(game.solidLayout, piece.parent)
        }
        // Once the group locks, pieces 1, 9 and 10 all count as solved.
        assertEquals(setOf(1, 9, 10), game.gameSession.state.solvedIndexes)
    }

    @Test
    fun piecesOutsideTheBoardAreBroughtBackIn() {
        val game = enter()
        val width = game.puzzleLayout.width
        val (a, b) = joinedPair(game)
        // a piece past the right edge moves back by the overshoot, with its group
        drag(game, b, width - 30, 20)
        assertEquals(Pair(width - 2 * b.layoutParams.width, 20), margins(a))
        assertEquals(Pair(width - b.layoutParams.width, 20), margins(b))
        // other loose pieces are pulled in only when more than 5 px stick out
        val slightly = takeOut(game, 20, -4, 400)
        val far = takeOut(game, 21, 100, -8)
        val c = takeOut(game, 27, 200, 200)
        // The drop of c is what makes the game check the other loose pieces: far, 8 px above the
        // top, moves to 0, while slightly, only 4 px past the left edge, keeps -4.
        drag(game, c, 210, 200)
        assertEquals(Pair(-4, 400), margins(slightly))
        assertEquals(Pair(100, 0), margins(far))
    }

    @Test
    fun leavingZoomsThePictureOntoItsCellThenCloses() {
        val game = enter()
        val cell = Rect(40, 100, 140, 175)
        ZoomTransitionCallback(game).invoke(cell)
        idle()
        assertEquals(76f / game.puzzleImageView.height, game.zoomLayout.scaleX, 0.001f)
        // The cell's horizontal centre is (40 + 140) / 2 = 90, and the root is moved so that its
        // own centre lands there.
        assertEquals(90f - game.rootLayout.width / 2f, game.rootLayout.translationX, 0.5f)
        // When the zoom ends, the game fragment has been removed.
        assertFalse(game.isAdded)
    }

    @Test
    fun aThemeChoiceRestylesTheGameScreen() {
        val game = enter()
        game.rootView.findViewById<View>(R.id.img_select_theme).performClick()
        assertEquals(View.VISIBLE, game.funcBarLayout.visibility)
        game.themeView.findViewById<View>(R.id.theme_item4).performClick()
        // Tapping theme_item4 stores index 3 in MMKV, so theme indexes count from 0.
        assertEquals(3, MMKV.defaultMMKV().decodeInt("MMKV_THEME_INDEX", -1))
        assertEquals(View.VISIBLE, game.themeView.findViewById<View>(R.id.theme_item4).findViewById<View>(R.id.border_selected).visibility)
        assertEquals(View.GONE, game.themeView.findViewById<View>(R.id.theme_item1).findViewById<View>(R.id.border_selected).visibility)
        assertEquals(activity.getColor(R.color.theme_icon_black), (game.controlsLayout.background as ColorDrawable).color)
        assertEquals(activity.getColor(R.color.rcl_bg_black), (game.recyclerContainer.background as ColorDrawable).color)
        val board = game.rootView.findViewById<View>(R.id.puzzle_area_bg_container)
        val home = game.rootView.findViewById<View>(R.id.img_back)
        // Backgrounds are compared by the pixel they draw, since two drawable instances are not
        // equal even when they show the same thing.
        assertEquals(shown(R.drawable.img_puzzle_area_stroke_light), shown(board.background))
        assertEquals(shown(R.drawable.bg_btn_home_selector_purple_light), shown(home.background))
        assertEquals(shown(R.drawable.bg_btn_func_selected_purple_light), shown(game.rootView.findViewById<View>(R.id.img_select_theme).background))
        game.themeView.findViewById<View>(R.id.theme_item2).performClick()
        // Switching to theme_item2 changes the board stroke to the dark one and the home button to
        // the green one.
        assertEquals(shown(R.drawable.img_puzzle_area_stroke_dark), shown(board.background))
        assertEquals(shown(R.drawable.bg_btn_home_selector_green), shown(home.background))
    }

    @Test
    fun aTapOnAPieceReportsItsBoardKey() {
        val touched = Collections.synchronizedList(ArrayList<Int>())
        val recorder = object : EventLogger() {
            override fun getName() = "learnings"
            override fun logEvent(event: AnalyticsEvent) {
                if (event.name == "chip_touch") touched.add(event.params.getInt("chip_touch_num"))
            }
        }
        // The recorder is inserted first among the Analytics handlers and removed in finally, so
        // later tests do not report to it.
        analytics.Analytics.handlers.add(0, recorder)
        try {
            val game = enter()
            // key 10 is the piece with row (x index) 2 and column (y index) 1
            val piece = takeOut(game, 10, 150, 150)
            // A down and an up at the same point with no move between them make a tap rather than
            // a drag.
            game.pieceTouchListener.onTouch(piece, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200f, 200f, 0))
            game.pieceTouchListener.onTouch(piece, MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 200f, 200f, 0))
            TheStart.idleUntil { touched.isNotEmpty() }
            // The logged number is the key plus one: 11 for key 10.
            assertEquals(listOf(11), touched)
        } finally {
            analytics.Analytics.handlers.remove(recorder)
        }
    }

    @Test
    fun thePeekOpensAndATouchOnTheBoardClosesIt() {
        val game = enter()
        game.rootView.findViewById<View>(R.id.img_see_pic).performClick()
        assertEquals(View.VISIBLE, game.seePicView.visibility)
        // A drag on the board counts as a touch there and closes the peek.
        drag(game, takeOut(game, 20, 150, 150), 160, 150)
        assertEquals(View.GONE, game.seePicView.visibility)
    }

    @Test
    fun sweepSendsTheLoosePiecesBackToTheTray() {
        val game = enter()
        val (a, b) = joinedPair(game)
        val loose = takeOut(game, 20, 150, 150)
        game.rootView.findViewById<View>(R.id.img_swipe).performClick()
        // The sweep runs over time: isAnimating is true until the looper is advanced.
        assertTrue(game.isAnimating)
        idle()
        assertFalse(game.isAnimating)
        assertFalse(loose.selected)
        assertEquals(View.GONE, loose.visibility)
        // a joined group stays on the board
        assertTrue(a.selected && b.selected)
        // Three pieces came out of the tray, leaving 45. The swept loose piece brings the count
        // back to 46, while the joined pair stays on the board.
        assertEquals(46, game.pieceAdapter.itemCount)
    }
}
