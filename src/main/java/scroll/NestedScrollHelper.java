/*
 * Drives vertical nested scrolling for a refresh container. It reports whether the touched content
 * can scroll up or down and finds the innermost child under a touch point. It also shifts header,
 * footer and content by a pull translation and replays fling distance onto the content through a
 * ValueAnimator. prepareScroll checks the fling direction, seeds lastAnimatedValue and returns
 * this as the listener. onAnimationUpdate then scrolls scrollTarget by each frame's change.
 */
package scroll;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import listener.ScrollStateListener;
import refresh.NestedScrollTarget;
import util.DensityUtil;

public class NestedScrollHelper implements NestedScrollTarget, ScrollStateListener, ValueAnimator.AnimatorUpdateListener {

    /**
     * The chain is created with no next link, so the SmartUtil checks in its last link give the
     * answer for touchTarget.
     */
    public ScrollConditionChain conditionChain;
    public boolean enableUpScroll = true;
    public boolean enableDownScroll = true;
    public View containerView;
    /**
     * All three target fields start as the container view itself.
     */
    public View scrollTarget;
    public View touchTarget;
    public View headerView;
    public View footerView;

    /**
     * The previous animated value. onAnimationUpdate scrolls by the difference between the current
     * value and this one.
     */
    public int lastAnimatedValue = 0;

    public NestedScrollHelper(@NonNull View containerView) {
        this.conditionChain = new ScrollConditionChain();
        this.scrollTarget = this.containerView = containerView;
        this.touchTarget = this.containerView;
    }

    @Override
    public boolean canScrollUp() {
        // If either enable flag is false, the check returns false without consulting the condition
        // chain.
        return enableUpScroll && conditionChain.canScrollUp(touchTarget);
    }

    @Override
    public boolean canScrollDown() {
        return enableDownScroll && conditionChain.canScrollDown(touchTarget);
    }

    // Walks down to the innermost child under the point, or returns defaultValue when none is hit.
    public View findTargetView(View target, PointF point, View defaultValue) {
        // Children are scanned from the last index down, so the child drawn on top wins when
        // children overlap.
        if (target instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) target;
            int count = group.getChildCount();
            PointF touchPoint = new PointF();
            while (count > 0) {
                count--;
                View view = group.getChildAt(count);
                if (DensityUtil.isPointInChild(group, view, point.x, point.y, touchPoint)) {
                    // A hit child is searched further when it is a ViewPager or DensityUtil does
                    // not treat it as a scroll target. In that case a miss inside it yields
                    // defaultValue, not the child itself. Any other hit child is returned
                    // directly.
                    if (view instanceof ViewPager || !DensityUtil.isScrollTarget(view)) {
                        // point is shifted by touchPoint before descending, then shifted back by
                        // the same amount, so the caller's point is left unchanged.
                        point.offset(touchPoint.x, touchPoint.y);
                        view = findTargetView(view, point, defaultValue);
                        point.offset(-touchPoint.x, -touchPoint.y);
                    }
                    return view;
                }
            }
        }
        return defaultValue;
    }

    @Override
    public void translateHeaders(int translation, int headerId, int footerId) {
        // A positive translation moves the header found by headerId, and a negative one moves the
        // footer found by footerId. If either moved, the container is reset to 0; otherwise the
        // container itself moves. For example, translation 120 with a found header sets the header
        // to 120 and the container to 0, while with headerId -1 the container moves to 120.
        boolean useChildTransation = false;
        if (headerId != -1) {
            View header = containerView.findViewById(headerId);
            if (header != null) {
                if (translation > 0) {
                    useChildTransation = true;
                    header.setTranslationY(translation);
                } else if (header.getTranslationY() > 0) {
                    header.setTranslationY(0);
                }
            }
        }
        if (footerId != -1) {
            View header = containerView.findViewById(footerId);
            if (header != null) {
                if (translation < 0) {
                    useChildTransation = true;
                    header.setTranslationY(translation);
                } else if (header.getTranslationY() < 0) {
                    header.setTranslationY(0);
                }
            }
        }

        if (!useChildTransation) {
            containerView.setTranslationY(translation);
        } else {
            containerView.setTranslationY(0);
        }
        // headerView follows only downward pulls and footerView only upward ones. For example,
        // translation -80 gives header 0 and footer -80.
        if (headerView != null) {
            headerView.setTranslationY(Math.max(0, translation));
        }
        if (footerView != null) {
            footerView.setTranslationY(Math.min(0, translation));
        }
    }

    /**
     * Negative velocity checks whether the target can scroll down (1), and positive velocity
     * checks up (-1). If it can, this is returned as the update listener with lastAnimatedValue
     * seeded to velocityY. An animator whose values start at velocityY therefore scrolls 0 on its
     * first frame. Zero velocity, no target, or a blocked direction returns null.
     */
    public ValueAnimator.AnimatorUpdateListener prepareScroll(int velocityY) {
        if (scrollTarget == null || velocityY == 0) {
            return null;
        }
        // 检查手指快速滑动的方向，目标 View 能否在那个方向上滚动
        if (velocityY < 0) {
            if (scrollTarget.canScrollVertically(1)) {
                lastAnimatedValue = velocityY;
                return this;
            }
        } else if (velocityY > 0) {
            if (scrollTarget.canScrollVertically(-1)) {
                lastAnimatedValue = velocityY;
                return this;
            }
        }
        return null;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int velocityY = (int) animation.getAnimatedValue();
        try {
            // Scrolls by the change since the last frame, scaled by the target's vertical scale.
            // For example, values 1000 then 940 at scale 1 give scrollBy(0, -60). Lists go through
            // scrollListBy, which moves their items rather than the view's own scroll offset.
            int value = (int) ((velocityY - lastAnimatedValue) * scrollTarget.getScaleY());
            if (scrollTarget instanceof AbsListView) {
                ((AbsListView) scrollTarget).scrollListBy(value);
            } else {
                scrollTarget.scrollBy(0, value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // This is updated even when scrolling threw, so a failed frame's delta is not added to the
        // next one.
        lastAnimatedValue = velocityY;
    }
}
