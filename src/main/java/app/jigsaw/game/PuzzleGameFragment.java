/*
 * Runs a jigsaw game screen for a board set on the fragment before its views are built. initViews
 * ties the views to gameSession, sizes the picture area and tray from its screenAdapter, posts the
 * layout task and delayed actions, applies the saved theme, and registers on the EventBus and the
 * FragmentStack; onDestroyView and onDestroy undo those two. Pieces leave the tray through
 * TrayTouchListener, which passes the touch stream to pieceTouchListener, and sweep sends loose
 * ones back with PieceAnimation. The board is saved on pause and on every way out that has a
 * board, and leaving shows the screens below before any zoom back onto the picture's cell.
 */
package app.jigsaw.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.core.view.inputmethod.a_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.minovex.game.mobile.JPApplication;
import com.minovex.game.mobile.data.entity.GameEntity;
import com.minovex.game.mobile.func.MainActivity;
import com.minovex.game.mobile.func.game.JPPieceRecyclerView;
import com.minovex.game.mobile.widget.ChooseThemeView;
import com.minovex.game.mobile.widget.RecommendView;
import com.minovex.game.mobile.widget.SeePicView;
import com.minovex.game.mobile.zoom.JPZoomLayout;
import com.oakever.pad.jigsaw.R;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.adsdk.ActionRunnable;
import app.base.BaseFragment;
import app.daily.DailyDialogFragment;
import app.daily.LayoutBoundsTask;
import app.dispatch.DispatchTask;
import app.events.NoMovableEvent;
import app.events.ProgressHintEvent;
import app.events.PuzzleCompleteEvent;
import app.fragment.PageTracker;
import app.gameload.FragmentStack;
import app.main.MainFragment;
import app.mywork.MyWorkFragment;
import app.mywork.MyWorkPuzzlesFragment;
import app.packdetail.PackDetailFragment;
import app.packdetail.PictureAdapter;
import app.ui2.ViewHelper;
import app.puzzle.PuzzleBoard;
import kotlin.jvm.functions.Function1;

/**
 * The game screen: the picture's frame on a zoomable board, placed pieces under loose ones, the
 * tray below. EnterGameCoroutine hands it a loaded PuzzleBoard (gameSession); DispatchTask lays the
 * pieces out once the board has its size. A piece dragged up out of the tray is put on the board
 * under the finger and dragged on by PieceTouchListener.
 */
public class PuzzleGameFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public static int themeOffset = 0;

    /**
     * Set from outside before initViews runs; when null, the screen leaves at once.
     */
    public PuzzleBoard gameSession;
    public GameEntity gameEntity;
    public FrameLayout rootLayout;
    public View controlsLayout;
    public JPZoomLayout zoomLayout;
    public FrameLayout puzzleLayout;
    public FrameLayout solidLayout;
    public ImageView puzzleImageView;
    public View funcBarLayout;
    public FrameLayout recyclerContainer;
    public JPPieceRecyclerView pieceRecycler;
    public PieceAdapter pieceAdapter;
    public PieceTouchListener pieceTouchListener;
    public LottieAnimationView encourageLottie;
    public SeePicView seePicView;
    public ChooseThemeView themeView;
    public RecommendView recommendView;
    public View completeLayout;
    public View completeTopLayout;
    public View completeBottomLayout;
    public JigsawPieceView draggingPiece;
    /**
     * While true, TrayTouchListener takes no piece out of the tray.
     */
    public boolean isDragLocked;
    /**
     * Set by PieceAnimation.start; sweep does nothing while it is true.
     */
    public boolean isAnimating;
    /**
     * Set on the way out; exitGame returns early once it is true, so a second tap or back press
     * does not save and transition twice.
     */
    public boolean isExiting;
    /**
     * While true, a tap on the completion screen's bottom does not exit; GameActionRunnable with
     * id 7 clears it.
     */
    public boolean isLoading;
    public boolean dataError;
    /** The tray piece being taken out by the current touch, if any. */
    private JigsawPieceView trayPiece;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_puzzle_game;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        rootLayout = rootView.findViewById(R.id.root_layout);
        controlsLayout = rootView.findViewById(R.id.controls_view);
        zoomLayout = rootView.findViewById(R.id.zoom);
        puzzleLayout = rootView.findViewById(R.id.fl_operate);
        solidLayout = rootView.findViewById(R.id.solid_layout);
        puzzleImageView = rootView.findViewById(R.id.puzzle_area_bg);
        funcBarLayout = rootView.findViewById(R.id.fl_func_bar);
        recyclerContainer = rootView.findViewById(R.id.fl_rcl);
        pieceRecycler = rootView.findViewById(R.id.rcl_piece);
        encourageLottie = rootView.findViewById(R.id.encourage_lottie);
        completeLayout = rootView.findViewById(R.id.fl_complete);
        completeTopLayout = rootView.findViewById(R.id.ll_complete_top);
        completeBottomLayout = rootView.findViewById(R.id.ll_complete_bottom);
        recommendView = rootView.findViewById(R.id.recommend_view);
        // A fragment recreated by the system has no board; it leaves at once.
        if (gameSession == null) {
            rootView.post(this::navigateBack);
            return;
        }
        // pageTag becomes the picture id for this screen.
        gameEntity = gameSession.gameEntity;
        pageTag = gameSession.state.picId;
        // The board holds the fragment only through a weak reference, so a board kept longer does
        // not keep this screen alive.
        gameSession.activityRef = new WeakReference<>(this);
        puzzleImageView.setImageBitmap(gameSession.scaledBitmap);
        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) puzzleImageView.getLayoutParams();
        // The picture area takes the width and height screenAdapter computed, so the image matches
        // the board the pieces are laid out on.
        imageParams.width = gameSession.screenAdapter.adaptWidth;
        imageParams.height = gameSession.screenAdapter.layoutHeight;
        puzzleImageView.setLayoutParams(imageParams);
        // The tray container is exactly one tray item high.
        recyclerContainer.getLayoutParams().height = gameSession.screenAdapter.pieceItemHeight;

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        pieceRecycler.setLayoutManager(layoutManager);
        pieceRecycler.addOnItemTouchListener(new TrayTouchListener());
        GestureDetector gestureDetector = new GestureDetector(requireContext(), new GestureDetector.SimpleOnGestureListener());
        // Posted so it runs after the picture area has been laid out; DispatchTask receives the
        // tray's layout manager and a gesture detector with a do-nothing listener.
        puzzleImageView.post(new DispatchTask(this, layoutManager, gestureDetector));
        // Both DelayedActions are posted, so they run after this method returns, id 2 before id 1;
        // the root is invisible until something raises its alpha.
        rootLayout.post(new DelayedAction(this, 2));
        rootLayout.setAlpha(0f);
        rootLayout.post(new DelayedAction(this, 1));

        rootView.findViewById(R.id.img_back).setOnClickListener(v -> exitGame());
        // The theme button opens the function bar with the theme picker; a choice restyles the screen.
        themeView = new ChooseThemeView(requireContext());
        ((FrameLayout) funcBarLayout).addView(themeView);
        themeView.setCallBack(new a_2(this));
        // Theme index saved under MMKV_THEME_INDEX, 0 when none is stored; it indexes every
        // ChooseThemeView array in applyTheme.
        int theme = MMKV.defaultMMKV().decodeInt("MMKV_THEME_INDEX", 0);
        themeView.setTheme(theme);
        applyTheme(theme);
        rootView.findViewById(R.id.img_select_theme).setOnClickListener(v -> {
            // The theme is applied again after the toggle because the theme button's background
            // depends on whether the function bar is open.
            funcBarLayout.setVisibility(funcBarLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            applyTheme(MMKV.defaultMMKV().decodeInt("MMKV_THEME_INDEX", 0));
        });
        rootView.findViewById(R.id.img_see_pic).setOnClickListener(v -> showPeek());
        rootView.findViewById(R.id.img_swipe).setOnClickListener(v -> sweep());
        View edgeButton = rootView.findViewById(R.id.img_edge);
        // The edges button starts in the mode saved with the board.
        edgeButton.setSelected(gameSession.state.showHints);
        // Flips the mode and redraws the tray at once.
        edgeButton.setOnClickListener(v -> setLockMode(!gameSession.state.showHints, true));
        completeBottomLayout.setOnClickListener(v -> {
            if (!isLoading) {
                exitGame();
            }
        });
        // A board already completed opens on the completion screen, its parts animating in over
        // 400 ms.
        if (gameSession.state.completed) {
            completeLayout.setVisibility(View.VISIBLE);
            setCompleteVisible(true, false);
        }
        // Reached only with a board, so a screen that leaves at once never subscribes or joins the
        // stack; onDestroy pops what is pushed here.
        EventBus.getDefault().register(this);
        FragmentStack.INSTANCE.push(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (gameSession != null && puzzleLayout != null) {
            // Saves on every pause so progress survives the app going to the background;
            // puzzleLayout is null before initViews has run.
            gameSession.saveGame(puzzleLayout);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FragmentStack.INSTANCE.pop(this);
    }

    @Override
    public boolean onBackPressed() {
        exitGame();
        return true;
    }

    /** Edges-only mode: the tray shows only border pieces, and hidden inner pieces don't join. */
    public void setLockMode(boolean edgesOnly, boolean refresh) {
        // Stored in the board's state, so it is saved with the board.
        gameSession.state.showHints = edgesOnly;
        rootView.findViewById(R.id.img_edge).setSelected(edgesOnly);
        if (pieceAdapter != null) {
            // With refresh false the tray switches list but is not redrawn here; the caller has to
            // notify it.
            pieceAdapter.useSecondList = edgesOnly;
            if (refresh) {
                pieceAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Dresses the screen in the theme: the top bar, the tray and its container, the function bar,
     * the puzzle area and its container, and the buttons; the theme button shows the selected
     * function button's background while its function bar is open.
     */
    public void applyTheme(int theme) {
        // theme indexes every ChooseThemeView array used below, so it must lie within their range.
        controlsLayout.setBackgroundResource(ChooseThemeView.gameTopBgColors[theme]);
        recyclerContainer.setBackgroundResource(ChooseThemeView.gameBottomBgColors[theme]);
        funcBarLayout.setBackgroundResource(ChooseThemeView.themeContainerBgColors[theme]);
        pieceRecycler.setBackgroundResource(ChooseThemeView.trayBg[theme]);
        puzzleImageView.setBackgroundResource(ChooseThemeView.puzzleAreaBg[theme]);
        rootView.findViewById(R.id.puzzle_area_bg_container).setBackgroundResource(ChooseThemeView.puzzleAreaContainerBg[theme]);
        rootView.findViewById(R.id.img_swipe).setBackgroundResource(ChooseThemeView.sweepIcons[theme]);
        rootView.findViewById(R.id.img_edge).setBackgroundResource(ChooseThemeView.edgeIcons[theme]);
        rootView.findViewById(R.id.img_see_pic).setBackgroundResource(ChooseThemeView.seeIcons[theme]);
        rootView.findViewById(R.id.img_back).setBackgroundResource(ChooseThemeView.homeBtnBgs[theme]);
        rootView.findViewById(R.id.img_select_theme).setBackgroundResource(funcBarLayout.getVisibility() == View.VISIBLE
                ? ChooseThemeView.funcBtnSelectedBg[theme] : ChooseThemeView.themeIcons[theme]);
    }

    /** Shows the picture peek over the board's top right; its close button hides it. */
    public void showPeek() {
        // Built on first use and only shown again afterwards; its size comes from the picture area
        // and root as they are at that first call.
        if (seePicView == null) {
            seePicView = new SeePicView(requireContext());
            seePicView.setGameId(gameEntity.getGameId());
            seePicView.setImageView(gameSession.scaledBitmap);
            seePicView.setCloseListener(finished -> seePicView.setVisibility(View.GONE));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // Placed below the top bar by a margin equal to the bar's current height.
            params.topMargin = controlsLayout.getHeight();
            rootLayout.addView(seePicView, params);
            seePicView.setParams(puzzleImageView.getWidth(), puzzleImageView.getHeight(), rootLayout.getWidth(),
                    gameSession.bottomInset);
        }
        seePicView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the completion screen's parts, sliding the bottom up and fading the top in, with more
     * puzzles to play.
     */
    public void setCompleteVisible(boolean visible, boolean immediately) {
        if (visible) {
            // Recommendations load only when the completion screen is shown.
            recommendView.initPaintId(gameEntity.getPicId(), this);
        }
        // immediately gives a 0 ms animation, so the parts jump to their end state.
        long duration = immediately ? 0L : 400L;
        completeTopLayout.animate().alpha(visible ? 1f : 0f).setDuration(duration).start();
        // Hidden means the bottom is moved down by its own height from its resting place; shown
        // returns it to 0.
        completeBottomLayout.animate().translationY(visible ? 0f : completeBottomLayout.getHeight())
                .setDuration(duration).start();
    }

    public void hideFuncBar() {
        // Acts only while the bar is open; the theme is applied again after DelayedAction 3
        // because the theme button's background follows the bar's visibility.
        if (funcBarLayout.getVisibility() == View.VISIBLE) {
            new DelayedAction(this, 3).run();
            applyTheme(MMKV.defaultMMKV().decodeInt("MMKV_THEME_INDEX", 0));
        }
    }

    /** A touch on the board closes the picture peek. */
    public void noTouchView() {
        // DelayedAction 4 runs at once, on the caller's thread.
        new DelayedAction(this, 4).run();
    }

    /** A touch on the board scrolls a panned board back into place. */
    public void hideThemePanel() {
        // Only when the board is scrolled; over 200 ms ScrollUpdateListener gets the animated 0..1
        // fraction along with the scroll it started from.
        if (zoomLayout.getScrollX() != 0 || zoomLayout.getScrollY() != 0) {
            android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(0f, 1f);
            animator.addUpdateListener(new ScrollUpdateListener(this, zoomLayout.getScrollX(), zoomLayout.getScrollY()));
            animator.setDuration(200L).start();
        }
    }

    /** Ends a take-out from the tray that a drag lock interrupted. */
    public void dropTrayPiece(PieceAdapter adapter) {
        // With trayPiece cleared, TrayTouchListener stops forwarding the rest of the gesture.
        trayPiece = null;
    }

    public void onDataError() {
        navigateBack();
    }

    /**
     * Leaves the game: saves, shows the screens below and zooms the picture back onto its cell in
     * the My Works grid when that grid is the screen below; otherwise leaves at once.
     */
    public void exitGame() {
        // isExiting is never reset in this fragment, so only the first call does anything.
        if (isExiting) {
            return;
        }
        isExiting = true;
        // Saved before the screens below are shown again.
        gameSession.saveGame(puzzleLayout);
        FragmentStack.INSTANCE.showBackFragments((MainActivity) requireActivity());
        // zoomBack receives the cell's on-screen rect, or null on the path that leaves at once.
        ZoomTransitionCallback zoomBack = new ZoomTransitionCallback(this);
        MyWorkPuzzlesFragment grid = myWorkGridBelow();
        if (grid != null) {
            // Posted to the grid's view so it runs once the grid, shown again, has been laid out.
            grid.requireView().post(new DispatchTask(grid, gameEntity.getPicId(), (Function1) zoomBack));
        } else if (!postCellBounds(zoomBack)) {
            zoomBack.invoke(null);
        }
    }

    /**
     * With a Daily month page (kind 0) or a pack's pictures (kind 1) below, posts the on-screen
     * rect of this picture's cell to zoomBack; false when neither is below or it has no such cell.
     */
    private boolean postCellBounds(Function1 zoomBack) {
        ArrayList<BaseFragment> stack = FragmentStack.fragmentList;
        // The screen below is the second entry from the top of the stack; a stack of one has none.
        Fragment below = stack.size() > 1 ? stack.get(stack.size() - 2) : null;
        // kind is 1 for a pack's pictures and 0 otherwise; a 0 that is not a Daily dialog ends
        // here with false.
        int kind = below instanceof PackDetailFragment ? 1 : 0;
        if (below instanceof DailyDialogFragment) {
            // For Daily the cells live in the pager's current page, so that page becomes the
            // fragment searched.
            below = ViewHelper.findCurrentFragment((ViewPager2) ((DailyDialogFragment) below).findCachedView(R.id.view_pager), below.getChildFragmentManager());
        } else if (kind == 0) {
            return false;
        }
        // Both kinds must hold a grid with id recycler_view that uses a PictureAdapter and a
        // GridLayoutManager.
        RecyclerView cells = below.requireView().findViewById(R.id.recycler_view);
        PictureAdapter adapter = (PictureAdapter) cells.getAdapter();
        // Linear search by picture id; the first match's position goes to LayoutBoundsTask, posted
        // so the rect is read after layout.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getPictureAt(i).getId().equals(gameEntity.getPicId())) {
                cells.post(new LayoutBoundsTask((GridLayoutManager) cells.getLayoutManager(), i, zoomBack, kind));
                return true;
            }
        }
        return false;
    }

    private MyWorkPuzzlesFragment myWorkGridBelow() {
        ArrayList<BaseFragment> stack = FragmentStack.fragmentList;
        // Returns a grid only when MainFragment is below, its selected tab is MyWorkFragment, and
        // that tab's current page is MyWorkPuzzlesFragment.
        if (stack.size() > 1 && stack.get(stack.size() - 2) instanceof MainFragment) {
            MainFragment main = (MainFragment) stack.get(stack.size() - 2);
            Fragment tab = main.getFragments().get(main.getSelectedTab());
            if (tab instanceof MyWorkFragment) {
                ViewPager2 pager = (ViewPager2) ((MyWorkFragment) tab).findCachedView(com.minovex.game.mobile.R.id.my_work_viewpager);
                Fragment page = ViewHelper.findCurrentFragment(pager, tab.getChildFragmentManager());
                if (page instanceof MyWorkPuzzlesFragment) {
                    return (MyWorkPuzzlesFragment) page;
                }
            }
        }
        return null;
    }

    /** Sweeps the loose single pieces on the board back into the tray. */
    public void sweep() {
        // Ignored during a sweep and before the tray adapter exists.
        if (isAnimating || pieceAdapter == null) {
            return;
        }
        List<JigsawPieceView> loose = new ArrayList<>();
        for (JigsawPieceView piece : gameSession.state.pieces) {
            // A piece qualifies when it is out of the tray, not placed, not being dragged or
            // animated, and getNeighborPieces gives exactly one entry for it.
            if (piece.selected && piece.snapEnabled && !piece.locked
                    && gameSession.getNeighborPieces(piece).size() == 1) {
                loose.add(piece);
            }
        }
        if (!loose.isEmpty()) {
            // With no piece qualifying nothing starts, so isAnimating stays false.
            new PieceAnimation().start(loose);
        }
    }

    /**
     * The sweep's animation: each piece shrinks away into the tray. isAnimating keeps touches off
     * the pieces until remaining has counted down to the last one.
     */
    public class PieceAnimation {
        public final PuzzleGameFragment fragment = PuzzleGameFragment.this;
        /**
         * Used as a counter: state holds how many pieces are still shrinking; start replaces the
         * initial 1 with the piece count.
         */
        public final PageTracker remaining = new PageTracker(1);

        public void start(List<JigsawPieceView> pieces) {
            isAnimating = true;
            // For example, three pieces set state to 3, and the ends bring it to 2, 1 and 0.
            remaining.state = pieces.size();
            // A 300 ms animator running beside the pieces' animations carries
            // AnimatingFlagListener.
            ValueAnimator trayAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(300L);
            trayAnimator.addListener(new AnimatingFlagListener(pieceAdapter));
            trayAnimator.start();
            for (JigsawPieceView piece : pieces) {
                AnimatorSet shrink = new AnimatorSet();
                // Scale and alpha all go to 0 over the same 300 ms.
                shrink.playTogether(ObjectAnimator.ofFloat(piece, "scaleX", 0f),
                        ObjectAnimator.ofFloat(piece, "scaleY", 0f), ObjectAnimator.ofFloat(piece, "alpha", 0f));
                shrink.setDuration(300L).setInterpolator(new CosineInterpolator(pieceAdapter));
                // Added before EndListener, so at each end it is called before the count drops.
                shrink.addListener(new PieceAnimListener(pieceAdapter, piece));
                shrink.addListener(new EndListener());
                shrink.start();
            }
        }

        public class EndListener extends AnimatorListenerAdapter {
            public final PieceAnimation animation = PieceAnimation.this;

            @Override
            public void onAnimationEnd(Animator animator) {
                // The decrement is done under the counter's lock.
                synchronized (remaining) {
                    remaining.state--;
                }
                // ActionRunnable gets the counter after every decrement; with three pieces it sees
                // 2, 1, then 0.
                new ActionRunnable(this, remaining).run();
                // The tray is redrawn after each piece finishes.
                pieceAdapter.notifyDataSetChanged();
            }
        }
    }

    /** Saves and leaves the game, showing the screens below again. */
    public void navigateBack() {
        // Set first, so a later exitGame call returns early.
        isExiting = true;
        if (gameSession != null) {
            gameSession.saveGame(puzzleLayout);
        }
        MainActivity activity = (MainActivity) requireActivity();
        FragmentStack.INSTANCE.showBackFragments(activity);
        activity.removeFragment(this, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPuzzleComplete(PuzzleCompleteEvent event) {
        // DelayedAction 5 runs 300 ms after the last piece is placed, through mainHandler.
        JPApplication.mainHandler.postDelayed(new DelayedAction(this, 5), 300L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEdgesDone(NoMovableEvent event) {
        // Both hint events run DelayedAction 0 at once.
        new DelayedAction(this, 0).run();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressHint(ProgressHintEvent event) {
        new DelayedAction(this, 0).run();
    }

    /**
     * Takes a piece out of the tray when the finger drags it up past the tray's top: the piece is
     * shown on the board under the finger, and this and the following events go to its touch
     * listener.
     */
    private class TrayTouchListener implements RecyclerView.OnItemTouchListener {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // Every gesture starts with no piece taken.
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                trayPiece = null;
            }
            // A piece is taken only on a move with the finger above the tray's top edge (negative
            // y in tray coordinates), with tray and touch listener ready, drags not locked, and
            // none taken yet in this gesture.
            if (trayPiece == null && e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getY() < 0
                    && pieceAdapter != null && pieceTouchListener != null && !isDragLocked) {
                // The finger is above the tray, so the item is found at the finger's x on the
                // tray's top edge instead.
                View child = rv.findChildViewUnder(e.getX(), 0f);
                int position = child == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION) {
                    // The position indexes the list the tray currently shows: alternatePieces in
                    // edges-only mode, pieces otherwise.
                    JigsawPieceView piece = (pieceAdapter.useSecondList ? pieceAdapter.alternatePieces : pieceAdapter.pieces).get(position);
                    pieceAdapter.removePiece(position, piece);
                    int[] board = new int[2];
                    puzzleLayout.getLocationOnScreen(board);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) piece.getLayoutParams();
                    // Screen position to board position: minus the board's on-screen corner,
                    // divided by zoom, then centred; raw x 500, board at 100 and zoom 2 give 200,
                    // so an 80-wide piece gets left margin 160.
                    lp.leftMargin = (int) ((e.getRawX() - board[0]) / zoomLayout.getZoom()) - lp.width / 2;
                    lp.topMargin = (int) ((e.getRawY() - board[1]) / zoomLayout.getZoom()) - lp.height / 2;
                    piece.setLayoutParams(lp);
                    piece.setVisibility(View.VISIBLE);
                    trayPiece = piece;
                    // A copy turned into ACTION_DOWN starts the drag in pieceTouchListener at the
                    // finger; the copy is recycled once handled.
                    MotionEvent down = MotionEvent.obtain(e);
                    down.setAction(MotionEvent.ACTION_DOWN);
                    pieceTouchListener.onTouch(piece, down);
                    down.recycle();
                    // Returning true sends the rest of the gesture to onTouchEvent instead of
                    // letting the tray scroll.
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // Each later event goes to the piece's listener; tracking ends on up or cancel.
            if (trayPiece != null) {
                pieceTouchListener.onTouch(trayPiece, e);
                if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    trayPiece = null;
                }
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
