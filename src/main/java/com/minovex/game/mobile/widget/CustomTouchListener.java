/*
 * Attached to a RecyclerView that sits inside a ViewPager2, it decides for each drag whether the
 * pager may respond. On each move it turns the pager's user input on or off according to the
 * distance travelled since the down event, and it turns input back on when the gesture ends. It
 * only observes and never claims events.
 */
package com.minovex.game.mobile.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class CustomTouchListener implements RecyclerView.OnItemTouchListener {

  private float mStartDragX;
  private float mStartDragY;
  private int mTouchSlop;
  private ViewPager2 viewPager2;

  public CustomTouchListener(Context context, ViewPager2 viewPager2) {
    this.viewPager2 = viewPager2;
    // Three times the system paging slop, so the pager stays disabled until the horizontal travel
    // is clearly past it.
    mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop() * 3;
  }

  @Override public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    switch (e.getAction()) {
      case MotionEvent.ACTION_DOWN:
        mStartDragX = e.getX();
        mStartDragY = e.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        // Pager input stays enabled only for a mainly horizontal drag beyond the slop.
        if (Math.abs(e.getX() - mStartDragX) > mTouchSlop &&
            Math.abs(e.getX() - mStartDragX) > Math.abs(e.getY() - mStartDragY)) {
          viewPager2.setUserInputEnabled(true);
        } else {
          viewPager2.setUserInputEnabled(false);
        }
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // Restores pager input on up or cancel so that a vertical drag does not leave the pager
        // disabled for later gestures.
        viewPager2.setUserInputEnabled(true);
        break;
    }
    // Returning false leaves every event with the RecyclerView, so this listener's onTouchEvent is
    // never called.
    return false;
  }

  @Override public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
  }

  @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

  }
}
