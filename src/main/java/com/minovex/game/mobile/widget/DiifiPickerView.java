/*
 * Shows two horizontal RecyclerViews of puzzle size presets, top_rv and bottom_rv, and keeps them
 * aligned on one selected index. While canScroll is set, dispatchTouchEvent sends a copy of each
 * touch to both rows. The bottom row snaps to an item, and its scroll listener derives selectIndex
 * from the snapped view, plays a tick and calls onChosenChanged when the index changes. Sound and
 * callbacks stay off until reveal sets canPlaySound. setPosition and stopScroll move both rows to
 * selectIndex, and getCurrentBean maps the index back to a preset.
 */
package com.minovex.game.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.difficulty.DifficultyAdapter;
import app.difficulty.PuzzleSize;

import app.task.ActionRunnable;

import app.ui2.ViewHelper;

import com.minovex.game.mobile.R;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;

import app.sound.SoundTaskSecondary;
import app.sound.SoundPlayer;

import app.gameload.ThreadPools;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class DiifiPickerView extends FrameLayout {
  private final ArrayList<PuzzleSize> list;
  /**
   * When false, dispatchTouchEvent swallows every touch and neither row scrolls.
   */
  private boolean canScroll;
  /**
   * Holds true from a down event until up or cancel; it is updated only while canScroll is set.
   */
  private MutableLiveData<Boolean> isViewBeingTouched;
  /**
   * Index into list of the item snapped in bottom_rv; it changes on scrolling, on item taps and
   * through setPosition.
   */
  private int selectIndex;
  private Function1<? super Integer, Unit> onChosenChanged;
  /**
   * False until reveal runs; onScrolled checks it before both the sound and onChosenChanged, so
   * earlier scrolls notify nobody.
   */
  private boolean canPlaySound;

  private static final void reveal(DiifiPickerView pickerView) {
    Intrinsics.checkNotNullParameter(pickerView, "this$0");
    // Makes the picker visible and, from then on, lets scrolls play sound and notify.
    pickerView.setVisibility(View.VISIBLE);
    pickerView.canPlaySound = true;
  }

  // Forwards every touch to both RecyclerViews so they scroll together.
  public boolean dispatchTouchEvent(MotionEvent ev) {
    Intrinsics.checkNotNullParameter(ev, "ev");
    if (!this.canScroll) {
      // Returning true consumes the touch, so nothing reaches the children.
      return true;
    } else {
      switch(ev.getAction()) {
      case 0:
        this.isViewBeingTouched.setValue(true);
        break;
      case 1:
      case 3:
        this.isViewBeingTouched.setValue(false);
        break;
      default:
        break;
      }

      int count = this.getChildCount();

      for(int i = 0; i < count; ++i) {
        View v = this.getChildAt(i);
        if (v instanceof RecyclerView) {
          // Each RecyclerView gets its own copy, recycled right after, so the original event is
          // left as it was received.
          MotionEvent event = MotionEvent.obtain(ev);
          ((RecyclerView)v).dispatchTouchEvent(event);
          event.recycle();
        }
      }

      return true;
    }
  }

  public final void enableScroll(boolean can) {
    this.canScroll = can;
  }

  public final boolean getCanPlaySound() {
    return this.canPlaySound;
  }

  public final boolean getCanScroll() {
    return this.canScroll;
  }

  public final PuzzleSize getCurrentBean() {
    // selectIndex must be a valid index into list, otherwise ArrayList.get throws.
    PuzzleSize bean = (PuzzleSize)this.list.get(this.selectIndex);
    Intrinsics.checkNotNullExpressionValue(bean, "list[selectIndex]");
    return bean;
  }

  public final ArrayList<PuzzleSize> getList() {
    return this.list;
  }

  public final Function1<Integer, Unit> getOnChosenChanged() {
    return (Function1<Integer, Unit>)this.onChosenChanged;
  }

  public final int getSelectIndex() {
    return this.selectIndex;
  }

  public final MutableLiveData<Boolean> isViewBeingTouched() {
    return this.isViewBeingTouched;
  }

  public final void setCanPlaySound(boolean canPlaySound) {
    this.canPlaySound = canPlaySound;
  }

  public final void setCanScroll(boolean canScroll) {
    this.canScroll = canScroll;
  }

  public final void setOnChosenChanged(Function1<? super Integer, Unit> onChosenChanged) {
    Intrinsics.checkNotNullParameter(onChosenChanged, "<set-?>");
    this.onChosenChanged = onChosenChanged;
  }

  public final void setPosition(int position) {
    // Both rows jump without animation to the same index, so they stay aligned.
    this.selectIndex = position;
    ((RecyclerView)this.findViewById(R.id.bottom_rv)).scrollToPosition(position);
    ((RecyclerView)this.findViewById(R.id.top_rv)).scrollToPosition(position);
    ((RecyclerView)this.findViewById(R.id.bottom_rv)).post((Runnable)(new ActionRunnable(this)));
  }

  /**
   * Only returns an index and leaves the selection unchanged: it gives the position of the first
   * preset whose columns equal lastWidth, for example 2 if the third matches, and 0 if none does.
   */
  public final int setSelectByLastWidth(int lastWidth) {
    int result = 0;
    int i = 0;

    for(Iterator<PuzzleSize> iterator = this.list.iterator(); iterator.hasNext(); ++i) {
      PuzzleSize it = iterator.next();
      if (it.columns == lastWidth) {
        result = i;
        break;
      }
    }

    return result;
  }

  public final void setSelectIndex(int selectIndex) {
    this.selectIndex = selectIndex;
  }

  public final void setViewBeingTouched(MutableLiveData<Boolean> isViewBeingTouched) {
    Intrinsics.checkNotNullParameter(isViewBeingTouched, "<set-?>");
    this.isViewBeingTouched = isViewBeingTouched;
  }

  public final void stopScroll() {
    ((RecyclerView)this.findViewById(R.id.top_rv)).stopScroll();
    ((RecyclerView)this.findViewById(R.id.bottom_rv)).stopScroll();
    // Halts any fling in both rows and then snaps both back to the current index.
    this.setPosition(this.selectIndex);
  }

  public DiifiPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    this.list = PuzzleSize.createPresets();
    this.canScroll = true;
    this.isViewBeingTouched = new MutableLiveData(false);
    this.onChosenChanged = (Function1)NoOpIntSelectListener.INSTANCE;
    LayoutInflater.from(context).inflate(com.oakever.pad.jigsaw.R.layout.view_diffi_choose, this);
    // Horizontal, not reversed; the top row uses the same setup.
    LinearLayoutManager bottomLayoutManager = new LinearLayoutManager(context, 0, false);
    int bottom_rv = R.id.bottom_rv;
    ((RecyclerView)this.findViewById(bottom_rv)).setLayoutManager((RecyclerView.LayoutManager)bottomLayoutManager);
    SnapHelper helper = (SnapHelper)(new LinearSnapHelper());
    helper.attachToRecyclerView((RecyclerView)this.findViewById(bottom_rv));
    // A third of size_544 on each side, with clipping off, so that items can scroll through the
    // padding instead of being cut at it.
    int padding = (int)(ViewHelper.getDimension2(context, com.oakever.pad.jigsaw.R.dimen.size_544) / 3);
    ((RecyclerView)this.findViewById(bottom_rv)).setPadding(padding, 0, padding, 0);
    ((RecyclerView)this.findViewById(bottom_rv)).setClipToPadding(false);
    ((RecyclerView)this.findViewById(bottom_rv)).setAdapter((RecyclerView.Adapter)(new DifficultyAdapter(this.list, context, false, new Function1() {
      public final void invoke(int it) {
        // A tap selects the item straight away and smooth-scrolls both rows to it.
        DiifiPickerView.this.setSelectIndex(it);
        ((RecyclerView)DiifiPickerView.this.findViewById(R.id.bottom_rv)).smoothScrollToPosition(it);
        ((RecyclerView)DiifiPickerView.this.findViewById(R.id.top_rv)).smoothScrollToPosition(it);
      }

      // Unboxes the Integer that the adapter passes and always returns Unit.
      public Object invoke(Object value) {
        invoke(((Number)value).intValue());
        return Unit.INSTANCE;
      }
    })));
    ((RecyclerView)this.findViewById(bottom_rv)).addOnScrollListener((RecyclerView.OnScrollListener)(new RecyclerView.OnScrollListener() {
      // Starts at -1 so that the first snapped item counts as a change.
      private int lastLastPosition = -1;

      public final int getLastLastPosition() {
        return this.lastLastPosition;
      }

      public final void setLastLastPosition(int lastLastPosition) {
        this.lastLastPosition = lastLastPosition;
      }

      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, newState);
        // On idle (state 0), selectIndex and lastLastPosition are synced without sound, so a
        // settled scroll does not notify twice.
        if (newState == 0) {
          View snap = helper.findSnapView(recyclerView.getLayoutManager());
          if (snap != null) {
            DiifiPickerView pickerView = DiifiPickerView.this;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            Intrinsics.checkNotNull(layoutManager);
            pickerView.setSelectIndex(layoutManager.getPosition(snap));
          }

          this.lastLastPosition = DiifiPickerView.this.getSelectIndex();
        }

      }

      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
        // Runs on every scroll frame, so selectIndex follows whichever item is nearest the snap
        // point.
        View snap = helper.findSnapView(recyclerView.getLayoutManager());
        if (snap != null) {
          DiifiPickerView pickerView = DiifiPickerView.this;
          RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
          Intrinsics.checkNotNull(layoutManager);
          pickerView.setSelectIndex(layoutManager.getPosition(snap));
        }

        // Plays the tick sound and notifies only when the snapped item changes.
        if (DiifiPickerView.this.getCanPlaySound() && this.lastLastPosition != DiifiPickerView.this.getSelectIndex()) {
          SoundPlayer player = SoundPlayer.INSTANCE;
          // The sound effect setting defaults to on; the sound task runs on a pooled thread, not
          // on the UI thread.
          if (MMKV.defaultMMKV().decodeBool("KEY_SOUND_EFFECT", true)) {
            ThreadPools.instance.cachedPool.execute(new SoundTaskSecondary(player, 0));
          }
          DiifiPickerView.this.getOnChosenChanged().invoke(Integer.valueOf(DiifiPickerView.this.getSelectIndex()));
        }

        // Updated on every frame so that each change of index triggers at most one tick.
        this.lastLastPosition = DiifiPickerView.this.getSelectIndex();
      }
    }));
    LinearLayoutManager topLayoutManager = new LinearLayoutManager(context, 0, false);
    int top_rv = R.id.top_rv;
    ((RecyclerView)this.findViewById(top_rv)).setLayoutManager((RecyclerView.LayoutManager)topLayoutManager);
    SnapHelper helper2 = (SnapHelper)(new LinearSnapHelper());
    helper2.attachToRecyclerView((RecyclerView)this.findViewById(top_rv));
    ((RecyclerView)this.findViewById(top_rv)).setPadding(padding, 0, padding, 0);
    ((RecyclerView)this.findViewById(top_rv)).setAdapter((RecyclerView.Adapter)(new DifficultyAdapter(PuzzleSize.createPresets(), context, true, (Function1)NoOpIntChangeListener.INSTANCE)));
  }

  /**
   * Static entry point to reveal.
   */
  public static void revealAfterPosition(DiifiPickerView view) {
    reveal(view);
  }
}
