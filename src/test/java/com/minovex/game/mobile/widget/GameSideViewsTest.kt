/*
 * Robolectric tests for SeePicView on a fresh MainActivity. setParams sizes and places the peek's
 * container, and touch events dispatched straight to the view move it by the finger's
 * displacement. With a 300 by 200 board the container is 180 by 120, which is 60 % of each side,
 * at x 300 - 180 - 8 = 112 and y 8. The second test places the view 100 down inside a frame to
 * show that this offset does not change the result.
 */
package com.minovex.game.mobile.widget

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import app.gameload.FragmentStack
import com.minovex.game.mobile.func.MainActivity
import com.oakever.pad.jigsaw.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The game screen's picture peek. */
@RunWith(RobolectricTestRunner::class)
class GameSideViewsTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // FragmentStack's list is static, so entries from an earlier test are cleared before the
        // activity is built.
        FragmentStack.fragmentList.clear()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // Coordinates are in the view's own space, since the event goes straight to its
        // dispatchTouchEvent; the event is recycled after dispatch.
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun thePeekShowsThePictureMovesWithTheFingerAndCloses() {
        val peek = SeePicView(activity)
        activity.setContentView(peek)
        peek.setGameId("g_1")
        var closed = 0
        peek.setCloseListener { closed++ }
        // a 300x200 board whose right edge is at 300: the peek starts at 60 % of it, size_8 in
        peek.setParams(300, 200, 300, 0)
        ShadowLooper.idleMainLooper()
        val container = peek.container
        assertEquals(180, container.width)
        assertEquals(120, container.height)
        assertEquals(112f, container.x)
        assertEquals(8f, container.y)

        // a drag inside the peek moves it by the finger's way
        touch(peek, MotionEvent.ACTION_DOWN, 150f, 50f)
        touch(peek, MotionEvent.ACTION_MOVE, 210f, 110f)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // The move is 60 on each axis from the down point, so x goes from 112 to 172 and y from 8
        // to 68.
        assertEquals(172f, container.x)
        assertEquals(68f, container.y)

        peek.findViewById<View>(R.id.fl_close).performClick()
        assertEquals(1, closed)
    }

    @Test
    fun thePeekBelowTheGameControlsMovesWithAFingerOnIt() {
        // as the game adds it: below its controls, so its top is not the window's top
        val root = FrameLayout(activity)
        activity.setContentView(root)
        val peek = SeePicView(activity)
        root.addView(peek, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply { topMargin = 100 })
        peek.setParams(300, 200, 300, 0)
        ShadowLooper.idleMainLooper()

        touch(peek, MotionEvent.ACTION_DOWN, 150f, 50f)
        touch(peek, MotionEvent.ACTION_MOVE, 210f, 110f)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // The deltas and the result are the same as in the first test, since both points are
        // relative to the peek, not to the window.
        assertEquals(172f, peek.container.x)
        assertEquals(68f, peek.container.y)
    }
}
