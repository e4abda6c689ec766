/*
 * RecyclerView for linear layouts that snaps after flings and when scrolling stops, and centres
 * items on scrollToPosition. Both snap paths take the first visible child and its neighbour, read
 * their left or top edge by orientation, and pick the first child unless it is more than half its
 * width off-screen. They then smooth-scroll so the chosen edge rests half the item spacing from
 * the start. scrollToPosition measures a laid-out child to centre the target. When no child exists
 * yet, it jumps first and retries after the next layout through ScrollRunnable.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gameload.DisplayUtils
import java.util.Objects

open class SnapRecyclerView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : RecyclerView(context, attrs, defStyle) {
    /**
     * Compared against LinearLayout.HORIZONTAL, which is 0, so the default is horizontal and any
     * other value is treated as vertical.
     */
    var orientation = 0
    /**
     * Pixel gap between items. Half of it is the inset left before a snapped item. init sets it to
     * 8dp.
     */
    public var itemSpacing = 0

    private val itemCount: Int
        private get() = adapter?.itemCount ?: 0

    fun <T> selectByOrientation(horizontal: T, vertical: T): T {
        return if (orientation == LinearLayout.HORIZONTAL) {
            horizontal
        } else {
            vertical
        }
    }

    /**
     * Replaces the default fling: velocity only sets the direction of the 1px nudge. Returns false
     * when no anchor view is found. A missing layout manager, or one that is not a
     * LinearLayoutManager, throws.
     */
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        val isAligned = layoutManager is LinearLayoutManager
        val layoutManager = Objects.requireNonNull<Any>(
            layoutManager,
            "null cannot be cast to non-null type androidx.recyclerview.widget.LinearLayoutManager"
        ) as LinearLayoutManager
        var firstCompletelyVisibleItemPosition =
            layoutManager.findFirstCompletelyVisibleItemPosition()
        if (firstCompletelyVisibleItemPosition == -1) {
            //头部时是-1
            firstCompletelyVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        }
        // Without a neighbour, both offsets come from the first view, so it is always the target.
        val firstView = layoutManager.findViewByPosition(firstCompletelyVisibleItemPosition) ?: return false
        val secondView = layoutManager.findViewByPosition(firstCompletelyVisibleItemPosition + 1)
        val halfSpace = itemSpacing / 2
        var offset1 = selectByOrientation(firstView.left, firstView.top)
        var offset2 = offset1
        if (secondView != null) {
            offset2 = selectByOrientation(secondView.left, secondView.top)
        }
        offset1 -= halfSpace
        offset2 -= halfSpace
        // With itemSpacing 16 (halfSpace 8) and a 200px-wide first view at left -60, offset1 is
        // -68. Since -60 > -100, the list scrolls by -68 and the view's left lands at 8. At left
        // -120, the second view is chosen instead.
        var dis = if (offset1 + halfSpace > -firstView.width / 2) offset1 else offset2
        // A zero distance would not scroll, so nudge 1px by the sign of the velocity along the
        // orientation.
        dis = if (dis == 0) (if (selectByOrientation(velocityX, velocityY) > 0) 1 else -1) else dis

        if (orientation == LinearLayout.HORIZONTAL) {
            smoothScrollBy(dis, 0)
        } else {
            smoothScrollBy(0, dis)
        }
        return true
    }

    val savedItemPosition: Int
        get() = 0

    /**
     * Re-snaps when scrolling settles, but leaves the list alone when item 0 is fully visible, so
     * it can rest at the very start. Once snapped, dis is 0, and smoothScrollBy(0, 0) starts no
     * scroll, which ends the cycle. super runs for every state.
     */
    override fun onScrollStateChanged(state: Int) {
        if (state == SCROLL_STATE_IDLE) {
            val manager = Objects.requireNonNull(
                layoutManager,
                "null cannot be cast to non-null type androidx.recyclerview.widget.LinearLayoutManager"
            ) as LinearLayoutManager
            val firstCompletelyVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition()
            if (firstCompletelyVisibleItemPosition == 0) {
                return
            }
            // Unlike fling, this anchors on the first visible item even if it is only partly
            // shown.
            val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
            val firstView = manager.findViewByPosition(firstVisibleItemPosition) ?: return
            val secondView = manager.findViewByPosition(firstVisibleItemPosition + 1)
            val halfSpace = itemSpacing / 2
            var offset1 = selectByOrientation(firstView.left, firstView.top)
            var offset2 = offset1
            if (secondView != null) {
                offset2 = selectByOrientation(secondView.left, secondView.top)
            }
            offset1 -= halfSpace
            offset2 -= halfSpace
            val dis = if (offset1 + halfSpace > -firstView.width / 2) offset1 else offset2
            if (orientation == LinearLayout.HORIZONTAL) {
                smoothScrollBy(dis, 0)
            } else {
                smoothScrollBy(0, dis)
            }
        }
        super.onScrollStateChanged(state)
    }

    /**
     * Returns early while layout is frozen, without a layout manager, or with no items. Non-linear
     * managers get their plain scrollToPosition.
     */
    override fun scrollToPosition(position: Int) {
        if (isLayoutFrozen) {
            return
        }
        stopScroll()
        if (layoutManager == null) {
            return
        }
        if (layoutManager !is LinearLayoutManager) {
            layoutManager!!.scrollToPosition(position)
            awakenScrollBars()
            return
        }
        if (itemCount <= 0) {
            return
        }
        val linearLayoutManager = Objects.requireNonNull(
            layoutManager,
            "null cannot be cast to non-null type androidx.recyclerview.widget.LinearLayoutManager"
        ) as LinearLayoutManager
        val firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        val targetViewPosition =
            if (firstCompletelyVisibleItemPosition == -1) linearLayoutManager.findFirstVisibleItemPosition() else firstCompletelyVisibleItemPosition
        val targetChildView = linearLayoutManager.findViewByPosition(targetViewPosition)
        // With no child to measure, it jumps to the position at offset 0. After the next layout
        // change it posts a ScrollRunnable that calls this method again. The listener removes
        // itself first, so it fires once.
        if (null == targetChildView) {
            linearLayoutManager.scrollToPositionWithOffset(position, 0)
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    this@SnapRecyclerView.post(ScrollRunnable(this@SnapRecyclerView, position))
                }
            })
            return
        }
        // The offset measures the anchor child, not the target. For example, in a 1080px-wide list
        // with a 300px anchor, the target's left lands at 390.
        linearLayoutManager.scrollToPositionWithOffset(
            position,
            (selectByOrientation(width, height) -
                    selectByOrientation(targetChildView.width, targetChildView.height)) / 2
        )
        awakenScrollBars()
    }

    init {
        // Runs after the property initializers, replacing the 0 set at declaration.
        itemSpacing = DisplayUtils.dpToPx(context, 8f)
    }
}
