/*
 * Lets this FrameLayout be pulled down by changing its translationY, either through its own touch
 * stream or through vertical nested scrolls from a child such as a RecyclerView, and decides on
 * release whether to dismiss or spring back. onTouchEvent and onNestedScroll move the view down,
 * and onNestedPreScroll moves it back up before the child scrolls. A downward fling, seen in
 * onNestedPreFling or at the end of a touch, records flingDismiss and flingYSpeed. handleResult
 * runs when a touch ends or a nested scroll stops, reads that state, either animates back to 0 or
 * hands a duration to the dismiss listener, and then clears flingDismiss. Separately,
 * dispatchTouchEvent watches every gesture for a tap and calls customClickListener.
 */
package com.minovex.game.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class CustomNestedScrollingParent extends FrameLayout implements NestedScrollingParent {
  private NestedScrollingParentHelper parentHelper;
  /**
   * Downward speed in pixels per second; handleResult reads it only while flingDismiss is set.
   */
  private float flingYSpeed;
  /**
   * Set by a downward fling, from a touch or from a nested fling at the list top; it lowers the
   * dismiss threshold in handleResult, which always clears it afterwards.
   */
  private boolean flingDismiss;
  /**
   * handleResult does not move the view on dismiss; it only passes this callback a duration in
   * milliseconds, capped at 600.
   */
  private Function1<? super Long, Unit> listener;
  private OverScroller mScroller;
  private boolean flingFromRv;
  private final VelocityTracker velocityTracker;
  /**
   * Screen Y of the pointer at the drag anchor; during a move, translationY becomes
   * startTranslationY plus the pointer's travel since this point.
   */
  private float startY;
  private float startTranslationY;
  /**
   * Down position and tap flag used only by dispatchTouchEvent to tell a tap from a drag.
   */
  private float initialX;
  private float initialY;
  private boolean isClick;
  private final int touchSlop;
  private Function0<Unit> customClickListener;

  // Dismisses when dragged past half the height (or a tenth after a fling), otherwise springs back.
  private final void handleResult() {
    if (!(getTranslationY() > (float)(getHeight() / 2)) && (!this.flingDismiss || !(getTranslationY() > (float)(getHeight() / 10)))) {
      // At translationY 0 nothing is animated, so a tap or an upward drag leaves the view
      // untouched.
      if (getTranslationY() > (float)0) {
        ViewPropertyAnimator animator = this.animate().translationY(0.0F);
        long duration = (long)200;
        animator.setInterpolator(new AccelerateInterpolator()).setDuration(duration).start();
      }
    } else {
      // Worked example with height 1000: a plain drag to 600 gives (1000-600)/1000*600 = 240 ms. A
      // fling at 2000 px/s released at 150 gives 850*1000/2000*2 = 850, which the next line caps
      // at 600.
      float time = !this.flingDismiss ? ((float)getHeight() - getTranslationY()) / (float)getHeight() * (float)600 : ((float)getHeight() - getTranslationY()) * (float)1000 / this.flingYSpeed * (float)2;
      time = time > (float)600 ? 600.0F : time;
      this.listener.invoke((long)time);
    }
    // Cleared on both branches so a fling flag never carries over into the next gesture.
    this.flingDismiss = false;
  }

  /**
   * Called from every constructor; onNestedScrollAccepted and onStopNestedScroll assert that
   * parentHelper is non-null.
   */
  private final void init() {
    this.parentHelper = new NestedScrollingParentHelper(this);
  }

  /**
   * True while pulled down, which is when upward child scrolls are taken by the parent first.
   */
  private final boolean shouldScroll() {
    return getTranslationY() > (float)0;
  }

  /**
   * Tracks a tap before children see the event, whether or not they consume it. Movement beyond
   * touchSlop on either axis cancels the tap. Action 0 is down, 1 up, 2 move and 3 cancel; the
   * click fires on up.
   */
  public boolean dispatchTouchEvent(MotionEvent event) {
    switch(event.getAction()) {
      case 0:
        this.initialX = event.getX();
        this.initialY = event.getY();
        this.isClick = true;
        break;
      case 1:
        if (this.isClick) {
          performOwnClick();
        }
        break;
      case 2:
        if (Math.abs(event.getX() - this.initialX) > (float)this.touchSlop || Math.abs(event.getY() - this.initialY) > (float)this.touchSlop) {
          this.isClick = false;
        }
        break;
      case 3:
        if (this.isClick) {
          this.isClick = false;
        }
        break;
      default:
        break;
    }

    return super.dispatchTouchEvent(event);
  }

  public final Function0<Unit> getCustomClickListener() {
    return this.customClickListener;
  }

  public final float getStartTranslationY() {
    return this.startTranslationY;
  }

  public final float getStartY() {
    return this.startY;
  }

  public final VelocityTracker getVelocityTracker() {
    return this.velocityTracker;
  }

  public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
    Intrinsics.checkNotNullParameter(target, "target");
    return super.onNestedFling(target, velocityX, velocityY, consumed);
  }

  public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
    Intrinsics.checkNotNullParameter(target, "target");
    // A negative velocityY is a fling toward the start of the content, with the finger moving
    // down.
    if (velocityY < (float)0) {
      if (target instanceof RecyclerView) {
        // At offset 0 the list is at its top, so returning true consumes the fling; the list does
        // not fling, and the speed is kept for handleResult when the nested scroll stops.
        if (((RecyclerView)target).computeVerticalScrollOffset() <= 0) {
          this.flingDismiss = true;
          this.flingYSpeed = -velocityY;
          return true;
        }

        return false;
      }

      return super.onNestedPreFling(target, velocityX, velocityY);
    } else {
      return false;
    }
  }

  public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
    Intrinsics.checkNotNullParameter(target, "target");
    Intrinsics.checkNotNullParameter(consumed, "consumed");
    // Consumes the whole dy even when less is needed: at translation 10 and dy 30 the view goes to
    // 0 and the child scrolls by nothing.
    if (dy > 0 && this.shouldScroll()) {
      setTranslationY(getTranslationY() - (float)dy < (float)0 ? 0.0F : getTranslationY() - (float)dy);
      consumed[1] = dy;
    }

  }

  public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    Intrinsics.checkNotNullParameter(target, "target");
    super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    // A negative dyUnconsumed means the child hit its top; that leftover pulls the view down, so
    // translation 0 and dyUnconsumed -25 give 25.
    if (dyUnconsumed < 0) {
      setTranslationY(getTranslationY() - (float)dyUnconsumed < (float)0 ? 0.0F : getTranslationY() - (float)dyUnconsumed);
    }

  }

  public void onNestedScrollAccepted(View child, View target, int axes) {
    Intrinsics.checkNotNullParameter(child, "child");
    Intrinsics.checkNotNullParameter(target, "target");
    NestedScrollingParentHelper helper = this.parentHelper;
    Intrinsics.checkNotNull(helper);
    helper.onNestedScrollAccepted(child, target, axes);
  }

  public boolean onStartNestedScroll(View child, View target, int axes) {
    Intrinsics.checkNotNullParameter(child, "child");
    Intrinsics.checkNotNullParameter(target, "target");
    this.flingFromRv = false;
    // 2 is the vertical scroll axis, so only vertical nested scrolls are accepted.
    return (axes & 2) != 0;
  }

  public void onStopNestedScroll(View target) {
    Intrinsics.checkNotNullParameter(target, "target");
    this.flingFromRv = false;
    NestedScrollingParentHelper helper = this.parentHelper;
    Intrinsics.checkNotNull(helper);
    helper.onStopNestedScroll(target);
    // Every nested scroll ends here, so a drag made through the child also dismisses or springs
    // back.
    this.handleResult();
  }

  public boolean onTouchEvent(MotionEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    switch(event.getAction()) {
      case 0:
        // Screen coordinates are used because changing translationY moves the view, which would
        // shift event.getY() along with it.
        this.startY = event.getRawY();
        this.startTranslationY = this.getTranslationY();
        // Clears the samples of the previous gesture so that the release velocity covers only this
        // one.
        this.velocityTracker.clear();
        this.velocityTracker.addMovement(event);
        break;
      case 1: {
        this.velocityTracker.addMovement(event);
        // Velocity in pixels per second; a positive Y value is downward and marks a fling dismiss.
        this.velocityTracker.computeCurrentVelocity(1000);
        float velocityY = this.velocityTracker.getYVelocity();
        if (velocityY > (float)0) {
          this.flingDismiss = true;
          this.flingYSpeed = velocityY;
        }

        this.handleResult();
        break;
      }
      case 2:
        // Re-anchors while the view sits at 0 and the finger moves above the start point. For
        // example, from startY 500 the finger goes to 400 and becomes the new anchor, so a later
        // move to 450 gives translation 50 at once.
        if (this.getTranslationY() <= (float)0 && event.getRawY() < this.startY) {
          this.startY = event.getRawY();
          this.startTranslationY = 0.0F;
          this.setTranslationY(0.0F);
        } else {
          // Example: startTranslationY 0, startY 300 and rawY 420 give 120; any negative result is
          // clamped to 0.
          this.setTranslationY(this.startTranslationY + event.getRawY() - this.startY < (float)0 ? 0.0F : this.startTranslationY + event.getRawY() - this.startY);
        }

        this.velocityTracker.addMovement(event);
        break;
      case 3: {
        this.velocityTracker.addMovement(event);
        this.velocityTracker.computeCurrentVelocity(1000);
        float velocityY = this.velocityTracker.getYVelocity();
        if (velocityY > (float)0) {
          this.flingDismiss = true;
          this.flingYSpeed = velocityY;
        }

        this.handleResult();
      }
    }

    // Claims every event so that this view keeps getting the move and up events of the gesture.
    return true;
  }

  public final void performOwnClick() {
    this.customClickListener.invoke();
  }

  public final void registerDismissListener(Function1<? super Long, Unit> listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.listener = listener;
  }

  public final void setCustomClickListener(Function0<Unit> customClickListener) {
    Intrinsics.checkNotNullParameter(customClickListener, "<set-?>");
    this.customClickListener = customClickListener;
  }

  public final void setStartTranslationY(float startTranslationY) {
    this.startTranslationY = startTranslationY;
  }

  public final void setStartY(float startY) {
    this.startY = startY;
  }

  public CustomNestedScrollingParent(Context context) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    // Starts with no-op callbacks so that handleResult and performOwnClick can invoke them before
    // any listener is registered.
    this.listener = (Function1)NoOpDismissListener.INSTANCE;
    // One tracker is obtained per view and reused for each gesture through clear().
    this.velocityTracker = VelocityTracker.obtain();
    this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    this.customClickListener = (Function0)NoOpClickListener.INSTANCE;
    this.init();
  }

  public CustomNestedScrollingParent(Context context, AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    this.listener = (Function1)NoOpDismissListener.INSTANCE;
    this.velocityTracker = VelocityTracker.obtain();
    this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    this.customClickListener = (Function0)NoOpClickListener.INSTANCE;
    this.init();
  }

  public CustomNestedScrollingParent(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkNotNullParameter(context, "context");
    this.listener = (Function1)NoOpDismissListener.INSTANCE;
    this.velocityTracker = VelocityTracker.obtain();
    this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    this.customClickListener = (Function0)NoOpClickListener.INSTANCE;
    this.init();
  }
}
