/*
 * Keeps the state of one jigsaw board and turns touch releases into moves: loadPuzzle cuts the
 * picture into JigsawPieceView objects and fills BoardState, and onPieceReleased routes a dropped
 * piece to snapGroupTogether (lock into place), moveToPivot (join loose pieces) or snapIntoBounds
 * (pull back inside the layout). Pieces are addressed by grid index column * columns + row, where
 * row holds the horizontal cell index and column the vertical one. BoardState.groups maps every
 * index of a joined group to one shared HashSet, which linkPieces merges. Completion, hints and
 * saves go out through EventBus posts, saveGame and analytics calls.
 */
package app.puzzle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.minovex.game.mobile.JPApplication;
import com.minovex.game.mobile.data.entity.GameContentEntity;
import com.minovex.game.mobile.data.entity.GameEntity;
import com.minovex.game.mobile.data.entity.PackageEntityGet;
import com.minovex.game.mobile.data.entity.StageEntity;
import com.minovex.game.mobile.func.game.bean.JPGameContent;
import com.minovex.game.mobile.func.game.bean.JPJoinResult;
import com.minovex.game.mobile.func.game.bean.JPPieceInfo;
import com.minovex.game.mobile.func.game.bean.JPPieceSize;
import com.minovex.game.mobile.func.game.bean.JPPuzzle;
import com.minovex.game.mobile.func.game.bean.JPRectSize;
import com.minovex.game.mobile.func.game.bean.JPScreenAdapter;
import com.minovex.game.mobile.zoom.JPZoomLayout;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import app.adsdk.ActionRunnable;
import app.ads2.AdUtils;
import app.analytics.event.AnalyticsEvent;
import app.analytics.event.BannerShowEvent;
import app.analytics.event.BigPicClickEvent;
import app.analytics.event.ChipLinkEvent;
import app.analytics.event.ChipLockEvent;
import app.events.NoMovableEvent;
import app.events.ProgressHintEvent;
import app.events.PuzzleCompleteEvent;
import app.gameload.ConsentGate;
import app.gameload.GameEvents;
import app.gameload.ThreadPools;
import app.helper.AppUtils;
import app.jigsaw.game.ColorMatrixUpdateListener;
import app.jigsaw.game.JigsawPieceView;
import app.jigsaw.game.PieceAdapter;
import app.jigsaw.game.PieceRenderer;
import app.jigsaw.game.PuzzleGameFragment;
import app.json.JsonUtils;
import app.level.repository.JPDatabaseRepository;
import app.sound.SoundPlayer;
import app.sound.SoundTask;
import app.sound.SoundTaskSecondary;
import app.analytics.Analytics;

public class PuzzleBoard {
    public JigsawPieceView selectedPiece;
    /**
     * Shared model for every method here: pieces, groups, solved indexes, grid size, scale and
     * flags; saveGame serializes it and loadPuzzle restores it.
     */
    public final BoardState state = new BoardState();
    /**
     * onPieceReleased clears selectedPiece and returns without placing it when this state is not
     * active.
     */
    public DragState hintState = new DragState();
    public GameEntity gameEntity;
    /**
     * Weak reference to the hosting fragment; updateCompletionState checks both the reference and
     * its target before calling into it.
     */
    public WeakReference<PuzzleGameFragment> activityRef;
    /**
     * Copy of the source picture at a 4:3 ratio of the adapted layout height, built in loadPuzzle.
     */
    public Bitmap scaledBitmap;
    /**
     * Placeholder until loadPuzzle builds one from the window's decor view size.
     */
    public JPScreenAdapter screenAdapter = new JPScreenAdapter(null, 0, 0);
    /**
     * Multi-selected pieces; on release they are committed together, either one by one with
     * rotation on or aligned to a lead piece without it.
     */
    public List<JigsawPieceView> selectedPieces = new ArrayList<>();
    public int moveCount = 0;
    /**
     * Set once checkProgressHint posts its event, and by updateHintFlag on restore, so the hint is
     * posted at most once per board unless reset.
     */
    public boolean hintShown = false;
    public boolean isNewGame = false;
    /**
     * Together with lastPicId this lets onPuzzleComplete skip a repeat completion of the same
     * picture within 30 seconds.
     */
    public long lastHintTime = 0;
    public String lastPicId = "";
    /**
     * Set by loadPuzzle; when not empty, that package's last edit time is refreshed there.
     */
    public String packageId = null;
    public int windowOffsetX = 0;
    /**
     * Passed to adaptScreenParams when the board is laid out.
     */
    public int screenSpace = 0;
    /**
     * Largest unscaled width or height of any piece, reset and rebuilt in loadPuzzle.
     */
    public int maxPieceSize = 0;

    public int gameNumber = 0;
    /** Screen height below the window's decor view, set when the board is laid out. */
    public int bottomInset = 0;
    /* 当前移动中标记 */
    public boolean isMoving = false;

    /** The picture's place in the board layout, set when the board is laid out. */
    public PieceBounds bounds = new PieceBounds(0);

    /**
     * 把与该碎片相邻且已固定的碎片并入同一组。
     */
    public static void dropPieceGroup(PuzzleBoard board, JigsawPieceView bounds) {
        // Called when a snap animation ends: every adjacent candidate from findAdjacentPieces that
        // is already locked (snapEnabled false) is merged into this piece's group with zero
        // offsets, so later group lookups treat the locked area as one set. Unlocked neighbours
        // are left alone.
        List<JigsawPieceView> adjacentPieces = board.findAdjacentPieces(bounds, null);
        for (JigsawPieceView adjacentPiece : adjacentPieces) {
            if (!adjacentPiece.snapEnabled) {
                board.linkPieces(bounds, adjacentPiece, 0, 0, null);
            }
        }
    }

    /**
     * Merges piece2's group into piece1's group and returns whether anything changed. With 10
     * columns, row 3 and column 2 give index 23. Before merging, each member of piece2's old group
     * gets correctRow = dx and correctColumn = dy, the offsets moveToPivot later animates by.
     * Example: groups {4,5} and {14} become one set {4,5,14} reachable from 4, 5 and 14.
     */
    public final boolean linkPieces(JigsawPieceView piece1, JigsawPieceView piece2, int dx, int dy, JPJoinResult joinResult) {
        int row1 = piece1.row;
        int column1 = piece1.column;
        int totalColumns1 = this.state.columns;
        int piece1Index = (column1 * totalColumns1) + row1;
        int row2 = piece2.row;
        int column2 = piece2.column;
        int totalColumns2 = this.state.columns;
        int piece2Index = (column2 * totalColumns2) + row2;
        HashSet<Integer> set1 = this.state.groups.get(piece1Index);
        // Already in the same group: nothing to merge, so offsets and joinResult stay untouched
        // and false is returned.
        if (set1.contains(piece2Index)) {
            return false;
        }
        HashSet<Integer> set2 = this.state.groups.get(piece2Index);
        // Records the neighbour's pre-merge group and appends its 1-based smallest index to the
        // link string; findConnections later uses tempPivotSet as the pivot set when only one
        // merge happened.
        if (joinResult != null) {
            joinResult.tempPivotSet.clear();
            joinResult.tempPivotSet.addAll(set2);
            joinResult.linkInfoStr += ("-" + (Collections.min(set2) + 1));
        }
        for (Integer piece2Index2 : set2) {
            int index2_2 = piece2Index2;
            this.getPieceAt(index2_2).correctRow = dx;
            this.getPieceAt(index2_2).correctColumn = dy;
        }
        // set1 is changed in place and then every member index is repointed to it, keeping the
        // rule that one group is one shared HashSet.
        set1.addAll(set2);
        for (Integer pieceIndexInGroup : set1) {
            this.state.groups.put(pieceIndexInGroup, set1);
        }
        return true;
    }

    /**
     * 检查除当前碎片外是否还有可移动的边缘碎片，没有时发出事件；已检查过时在提示模式下通知页面。
     */
    public void updateCompletionState(JigsawPieceView piece) {
        // Only the first call that finds no other border-flagged piece still unlocked posts
        // NoMovableEvent; after that the flag stays true and later calls only switch the
        // fragment's lock mode when hints are shown. The moved flag is set for grid-border pieces
        // in loadPuzzle.
        if (!this.state.completionChecked) {
            boolean checked = true;
            if (!state.completionChecked) {
                for (JigsawPieceView p : state.pieces) {
                    if (!p.equals(piece) && p.moved && p.snapEnabled) {
                        checked = false;
                        break;
                    }
                }
                if (checked) {
                    EventBus.getDefault().post(new NoMovableEvent());
                    state.completionChecked = true;
                }
            }
            // Keeps completionChecked false while some other border piece remains unlocked, so the
            // scan repeats on the next snap.
            this.state.completionChecked = checked;
        } else if (this.state.showHints && this.activityRef != null && this.activityRef.get() != null) {
            this.activityRef.get().setLockMode(false, true);
        }
    }

    /**
     * 把当前拼图 state 落成一份持久化快照。
     */
    public void saveGame(FrameLayout puzzleLayout) {
        // Stores each piece's child position in the layout as its state, so the saved record keeps
        // stacking order; passing null, as onPuzzleComplete does, keeps the previously stored
        // order.
        try {
            if (puzzleLayout != null) {
                for (int i = 0; i < puzzleLayout.getChildCount(); i++) {
                    View child = puzzleLayout.getChildAt(i);
                    if (child instanceof JigsawPieceView) {
                        ((JigsawPieceView) child).state = i;
                    }
                }
            }
            // 累计本次会话的游戏时间，再序列化状态，保证存档里包含完整时长
            accumulatePlayTime();
            // Serialized after accumulatePlayTime so the snapshot includes the latest play time;
            // the JSON is handed to ActionRunnable on the serial pool instead of being written on
            // the calling thread. Any exception here is only recorded in Crashlytics.
            JPGameContent gameContent = new JPGameContent(this.state, 0, false);
            String src = new Gson().toJson(gameContent);
            ThreadPools.instance.serialPool.execute(new ActionRunnable(this, src));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * 按拼图参数读取资源、恢复存档并生成全部碎片。
     */
    public synchronized boolean loadPuzzle(Activity activity, Bitmap sourceBitmap, String itemId,
                                           String packageId, String modelId,
                                           boolean isNewGame, int cell, int cellHeight, int randomSeed) {
        // Builds the whole board in one pass: load grid geometry, read or create the database
        // rows, restore saved state, adapt to the screen, cut the picture and compose each piece
        // from shape and overlay atlases, then persist a new game. Returns false when an asset
        // cannot be opened, memory runs out or the activity is destroyed, and true once every
        // piece exists. maxPieceSize is reset because the loop below recomputes it.
        maxPieceSize = 0;
        this.packageId = packageId;
        // A null puzzle is thrown as OutOfMemoryError before the try block, so it reaches the
        // caller instead of the handler that returns false.
        JPPuzzle puzzle = AppUtils.loadJigsawPuzzle(activity, cell, cellHeight, randomSeed);
        if (puzzle == null) {
            throw new OutOfMemoryError();
        }
        // A new game starts from an empty content row; otherwise the saved content for modelId is
        // read, and a null row just means no saved record below.
        GameContentEntity gameContentEntity = isNewGame ? new GameContentEntity() : JPDatabaseRepository.INSTANCE.getStageDao().getContentByGameId(modelId);
        StageEntity stageEntity = JPDatabaseRepository.INSTANCE.getStageDao().getStageById(itemId);
        if (stageEntity == null) {
            stageEntity = new StageEntity();
        }
        // A new game clears the stage's completed mark before it is saved again.
        if (isNewGame) {
            stageEntity.setCompleted(false);
        }
        stageEntity.setId(itemId);
        stageEntity.setGameId(modelId);
        String content = gameContentEntity == null ? null : gameContentEntity.getContent();
        if (isNewGame) {
            this.gameEntity = new GameEntity();
        } else {
            this.gameEntity = JPDatabaseRepository.INSTANCE.getStageDao().getGameByGameId(modelId);
        }
        JPGameContent savedRecord = null;
        // When saved JSON parses, BoardState is restored from it, including groups, and
        // updateHintFlag stops the progress hint from firing again if the saved game already
        // passed the threshold.
        if (!TextUtils.isEmpty(content)) {
            savedRecord = JsonUtils.fromJson(content, JPGameContent.class);
            if (savedRecord != null) {
                this.state.restore(savedRecord);
                updateHintFlag();
            }
        }
        if (isNewGame) {
            this.gameEntity.setGameId(modelId);
            this.gameEntity.setPicId(itemId);
            this.gameEntity.setSideWidth(cell);
            this.gameEntity.setSideHeight(cellHeight);
            // Piece count is the grid product, for example 10 columns by 8 rows gives 80.
            this.gameEntity.setPieceCount(cell * cellHeight);
            gameContentEntity.setId(modelId);
            stageEntity.setGameId(modelId);
        }
        if (isNewGame) {
            BoardState boardState = this.state;
            // Rotation follows the stored setting only for a new game; a restored game keeps the
            // flag from its saved state.
            boardState.rotationEnabled = MMKV.defaultMMKV().getBoolean("SP_IS_ROTATE", false);
        }
        JPRectSize largeRext = puzzle.largeSourceRect;
        int largeWidth = largeRext.w;
        int largeHeight = largeRext.h;
        this.isNewGame = isNewGame;
        // 本次启动尚未记录时累加会话次数
        if (state.lastSessionId != JPApplication.getInstance().getLaunchTime()) {
            // Counts each app launch once per board: the stored session id is compared with the
            // application's launch time, so reloading in the same launch does not count again.
            state.sessionCount++;
            state.lastSessionId = JPApplication.getInstance().getLaunchTime();
        }
        // Grid size is written before any index math below, because getColumnCount and getRowCount
        // read it back.
        state.columns = cell;
        state.rows = cellHeight;
        state.picId = this.gameEntity.getPicId();
        View decorView = activity.getWindow().getDecorView();
        // Screen layout is derived from the decor view's current size and the full-size picture
        // dimensions.
        this.screenAdapter = new JPScreenAdapter(activity, decorView.getHeight(), decorView.getWidth());
        this.screenAdapter.adaptScreenParams(activity, largeWidth, largeHeight, cell, cellHeight, this.screenSpace);
        JPScreenAdapter screenAdapter = this.screenAdapter;
        AssetManager assetManager = activity.getAssets();
        try {
            Bitmap scaledBitmap2 = sourceBitmap;
            // An empty or null source is routed through the OutOfMemoryError handler below, which
            // returns false.
            if (scaledBitmap2 == null || scaledBitmap2.getWidth() <= 0) {
                throw new OutOfMemoryError();
            }
            // The kept copy is 4/3 of the adapted layout height wide: a layout height of 900 gives
            // a 1200 by 900 bitmap.
            scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, screenAdapter.layoutHeight * 4 / 3,
                    screenAdapter.layoutHeight, true);
            // Piece rectangles are in full-size picture coordinates, so the source is resized to
            // largeWidth by largeHeight before cropping.
            if (scaledBitmap2.getWidth() != largeWidth || scaledBitmap2.getHeight() != largeHeight) {
                scaledBitmap2 = Bitmap.createScaledBitmap(scaledBitmap2, largeWidth, largeHeight, true);
            }
            // 把整张原图切成各碎片对应的彩色块
            List<Bitmap> colorPieces = new ArrayList<>();
            // One cropped colour block per piece, in sourceSizeList order; index n in the loop
            // below relies on this order for shapes, saved records and views.
            for (int i = 0; i < puzzle.sourceSizeList.size(); i++) {
                JPPieceSize piece = puzzle.sourceSizeList.get(i);
                colorPieces.add(Bitmap.createBitmap(scaledBitmap2, piece.x, piece.y, piece.w, piece.h));
            }
            // The working bitmap is either the caller's bitmap or a resized copy; it is recycled
            // after cropping unless it is the very object kept as scaledBitmap, since
            // createScaledBitmap can return its input when the size already matches.
            if (this.scaledBitmap != scaledBitmap2) {
                scaledBitmap2.recycle();
            }

            Bitmap splitAtlasBitmap;
            // Shape atlas for this grid and seed; an asset that cannot be opened throws
            // IOException and the load returns false. The atlas is split into named parts by
            // rectangle and recycled at once, only the parts are kept.
            try (InputStream inputStream = assetManager.open(AppUtils.getSplitAtlasFileName(cell, cellHeight, randomSeed))) {
                splitAtlasBitmap = BitmapFactory.decodeStream(inputStream);
                splitAtlasBitmap.setHasAlpha(true);
            }
            HashMap<String, Bitmap> lineBitmapMap = AppUtils.splitBitmapByRects(splitAtlasBitmap, puzzle.splitComponentRectList);
            splitAtlasBitmap.recycle();

            Bitmap maskAtlasBitmap;
            // Overlay atlas, loaded and split the same way; its parts are drawn on top of each
            // composed piece.
            try (InputStream maskAtlasStream = assetManager.open(AppUtils.getAtlasMaskFileName(cell, cellHeight, randomSeed))) {
                maskAtlasBitmap = BitmapFactory.decodeStream(maskAtlasStream);
                maskAtlasBitmap.setHasAlpha(true);
            }
            HashMap<String, Bitmap> maskBitmapMap = AppUtils.splitBitmapByRects(maskAtlasBitmap, puzzle.maskComponentRectList);
            maskAtlasBitmap.recycle();

            BoardState boardState2 = this.state;
            // Screen pixels per full-size picture pixel, kept in BoardState for later size checks:
            // an adapted width of 1080 on a 2160-wide picture gives 0.5.
            float scale = ((float) this.screenAdapter.adaptWidth) / ((float) largeWidth);
            boardState2.scale = scale;
            // Flag 1 is Paint.ANTI_ALIAS_FLAG. DST_IN keeps the colour block's pixels only where
            // the drawn shape is opaque, which cuts the block to the piece outline.
            Paint maskComposePaint = new Paint(1);
            maskComposePaint.setAntiAlias(true);
            maskComposePaint.setFilterBitmap(true);
            maskComposePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // Piece views use the application instance as context when it exists, else the
            // activity.
            ContextWrapper context = JPApplication.getInstance() != null ? JPApplication.getInstance() : activity;
            // 单个网格格子的宽高
            float twoXLeft = ((float) largeWidth * 1.0f) / getColumnCount();
            // Cell size in full-size picture pixels, for example 2000 / 10 = 200 wide.
            float topEdge = ((float) largeHeight * 1.0f) / getRowCount();
            int n = 0;
            while (n < puzzle.sourceSizeList.size()) {
                // Stops early when the screen is gone; pieces built so far remain in state.pieces.
                if (activity.isDestroyed()) {
                    return false;
                }
                JPPieceSize jpPieceSize2 = puzzle.sourceSizeList.get(n);

                // 先绘出碎片形状，再用 DST_IN 裁出彩色块，最后叠加第二层贴图
                Bitmap cutPiece = Bitmap.createBitmap(jpPieceSize2.w, jpPieceSize2.h, Bitmap.Config.ARGB_8888);
                // cutPiece and the colour block share the piece's w by h size, so the DST_IN draw
                // below maps pixel to pixel.
                cutPiece.setHasAlpha(true);
                Canvas canvasTemp = new Canvas(cutPiece);
                PieceRenderer.drawPiece(canvasTemp, lineBitmapMap, puzzle.pieceCutItemList.get(n));
                Bitmap displayBitmap = colorPieces.get(n);
                displayBitmap.setHasAlpha(true);
                canvasTemp = new Canvas(displayBitmap);
                Rect dstRectTemp = new Rect(0, 0, cutPiece.getWidth(), cutPiece.getHeight());
                canvasTemp.drawBitmap(cutPiece, null, dstRectTemp, maskComposePaint);
                PieceRenderer.drawPiece(canvasTemp, maskBitmapMap, puzzle.pieceCutItemList.get(n));

                JigsawPieceView pieceView = new JigsawPieceView(context, null);
                pieceView.setPieceBitmap(displayBitmap);
                if (!cutPiece.isRecycled()) {
                    cutPiece.recycle();
                }

                // 碎片超出其网格格子的部分
                float rowOffset = jpPieceSize2.yIndex * largeHeight * 1.0f / getRowCount();
                // Bottom overhang minus top overhang of the piece outside its cell. Example: cell
                // height 200 and yIndex 2, so the cell spans 400 to 600; a piece with y 370 and h
                // 280 overhangs 30 above and 50 below, giving 650 - 600 - 30 = 20.
                pieceView.dragOffsetY = jpPieceSize2.h + jpPieceSize2.y - (rowOffset + topEdge)
                        - (rowOffset - jpPieceSize2.y);
                float columnOffset = jpPieceSize2.xIndex * largeWidth * 1.0f / getColumnCount();
                // Same difference horizontally: right overhang minus left overhang.
                pieceView.dragOffsetX = jpPieceSize2.x + jpPieceSize2.w - (columnOffset + twoXLeft)
                        - (columnOffset - jpPieceSize2.x);
                // correctX and correctY hold the unscaled piece size.
                pieceView.correctX = jpPieceSize2.w;
                pieceView.correctY = jpPieceSize2.h;
                // The target screen position is the scaled picture position truncated to whole
                // pixels, and the dropped fraction is kept in targetTranslation. Example: x 375 at
                // scale 0.5 gives originX 187 and targetTranslationX 0.5.
                pieceView.originX = (int) (jpPieceSize2.x * scale);
                pieceView.originY = (int) (jpPieceSize2.y * scale);
                pieceView.targetTranslationX = (float) jpPieceSize2.x * scale - (float) ((int) (jpPieceSize2.x * scale));
                pieceView.targetTranslationY = (float) jpPieceSize2.y * scale - (float) ((int) (jpPieceSize2.y * scale));
                // row takes the horizontal cell index and column the vertical one, which is why
                // grid indexes are column * columns + row.
                pieceView.row = jpPieceSize2.xIndex;
                pieceView.column = jpPieceSize2.yIndex;
                // Unscaled width and height; later bounds checks multiply them by state.scale.
                pieceView.gridX = dstRectTemp.width();
                pieceView.gridY = dstRectTemp.height();

                // 读取已保存的数据
                if (savedRecord != null) {
                    // Saved entries are read by the same index n, so the saved list must be in
                    // sourceSizeList order. Locked pieces are restored with rotation 0; only
                    // pieces that can still move keep their saved direction.
                    JPPieceInfo jpPieceInfo = savedRecord.pieceInfoList.get(n);
                    pieceView.snapEnabled = jpPieceInfo.canMove;
                    pieceView.selected = jpPieceInfo.isOutAdapter;
                    pieceView.rotation = pieceView.snapEnabled ? jpPieceInfo.direction : 0;
                    pieceView.lastX = jpPieceInfo.leftStart;
                    pieceView.lastY = jpPieceInfo.topStart;
                    pieceView.state = jpPieceInfo.layerIndex;
                    pieceView.groupId = jpPieceInfo.groupLayer;
                } else if (this.state.rotationEnabled) {
                    // New pieces on a rotation game start at 0, 90, 180 or 270 degrees.
                    pieceView.rotation = new Random().nextInt(4) * 90;
                }
                pieceView.setRotation(pieceView.rotation);
                maxPieceSize = Math.max(Math.max(pieceView.gridX, pieceView.gridY), maxPieceSize);
                getPieces().add(pieceView);
                // Pieces on any border row or column get moved = true; in a 10 by 8 grid that is
                // row 0 or 9, or column 0 or 7. Unlocked border pieces still in the tray become
                // the first movable candidates.
                if (pieceView.row == 0 || pieceView.column == 0 || pieceView.row == getColumnCount() - 1 || pieceView.column == getRowCount() - 1) {
                    pieceView.moved = true;
                    if (pieceView.snapEnabled && !pieceView.selected) {
                        getMovablePieces().add(pieceView);
                    }
                }
                if (pieceView.snapEnabled && !pieceView.selected) {
                    // solidPieces holds every unlocked piece still in the tray, border or not.
                    getSolidPieces().add(pieceView);
                }
                int equalIndex = (pieceView.column * getColumnCount()) + pieceView.row;
                // Only a fresh board gives each piece its own one-element group; a restored board
                // already has its groups from state.restore.
                if (savedRecord == null) {
                    HashSet<Integer> curGroup = new HashSet<>();
                    curGroup.add(equalIndex);
                    getPieceIndexMap().put(equalIndex, curGroup);
                }
                n++;
            }
            if (isNewGame) {
                // A new game rebuilds the movable list from the shuffled tray pieces, keeping only
                // border ones, then writes the stage and content rows in one database transaction.
                refreshMovablePieces();
                GameContentEntity gameContentEntity2 = gameContentEntity;
                StageEntity stageEntity2 = stageEntity;
                JPDatabaseRepository.database.runInTransaction(new PuzzleSaveTask(this, stageEntity2, gameContentEntity2));
            }
            // 更新 Package 的 lastEditTime
            if (!TextUtils.isEmpty(packageId)) {
                // Marks the package as edited now, so its last edit time reflects this load.
                PackageEntityGet packageEntityGet = JPDatabaseRepository.INSTANCE.getPackageDao().getById(packageId);
                if (packageEntityGet != null) {
                    packageEntityGet.setLastEditTime(System.currentTimeMillis());
                    JPDatabaseRepository.INSTANCE.getPackageDao().update(packageEntityGet);
                }
            }
            // The atlas parts are no longer needed once every piece is composed, so they are
            // recycled; the composed piece bitmaps are separate objects and stay in use.
            Iterator<Bitmap> iterator = maskBitmapMap.values().iterator();
            while (iterator.hasNext()) {
                Bitmap bp = iterator.next();
                if (!bp.isRecycled()) {
                    bp.recycle();
                }
            }
            Iterator<Bitmap> iterator2 = lineBitmapMap.values().iterator();
            while (iterator2.hasNext()) {
                Bitmap bp = iterator2.next();
                if (!bp.isRecycled()) {
                    bp.recycle();
                }
            }
            return true;
        } catch (IOException e2) {
            FirebaseCrashlytics.getInstance().recordException(e2);
            return false;
        } catch (OutOfMemoryError oom) {
            FirebaseCrashlytics.getInstance().recordException(oom);
            // An out-of-memory load is recorded and returns false; a garbage collection is
            // requested except on API level 26.
            if (Build.VERSION.SDK_INT != 26) {
                System.gc();
                return false;
            }
            return false;
        }
    }

    /**
     * Locks a piece in place: snapEnabled false marks it fixed, and its grid index joins
     * solvedIndexes, which drives the hint threshold, the looser snap threshold and the tray
     * return near the end.
     */
    public synchronized void lockPiece(JigsawPieceView pieceView) {
        pieceView.snapEnabled = false;
        this.state.solvedIndexes.add((pieceView.column * this.state.columns) + pieceView.row);
    }

    public synchronized void refreshMovablePieces() {
        // Shuffles the tray pieces in place, then keeps only border-flagged ones in a new list, so
        // movablePieces comes out in random order and is replaced rather than edited.
        Collections.shuffle(this.state.solidPieces);
        ArrayList<JigsawPieceView> newMovablePieces = new ArrayList<>();
        for (int a = 0; a < state.solidPieces.size(); a++) {
            if (state.solidPieces.get(a).moved) {
                newMovablePieces.add(state.solidPieces.get(a));
            }
        }
        this.state.movablePieces = newMovablePieces;
    }

    /**
     * Locks the released piece's whole group into its target place. For each unlocked member: lock
     * it, show it, queue a lock event, animate its translation to the target position over 200 ms
     * and move it from puzzleLayout to targetLayout. Bookkeeping runs right away, not after the
     * animation: completion check, sound, completion, progress hint and logs all see the pieces
     * already locked.
     */
    public void snapGroupTogether(final JigsawPieceView pieceView, final FrameLayout puzzleLayout, final PieceAdapter pieceAdapter, final FrameLayout targetLayout) {
        isMoving = true;
        HashSet<Integer> group = this.state.groups.get((pieceView.column * this.state.columns) + pieceView.row);
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        final List<JigsawPieceView> finalGroupList = new ArrayList<>();
        List<ChipLockEvent> piecesMergeEventList = new ArrayList<>();
        for (Integer neighborIndex : group) {
            JigsawPieceView neighborView = this.getPieceAt(neighborIndex.intValue());
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) neighborView.getLayoutParams();
            // Every group member loses its touch listener, locked ones included.
            neighborView.setOnTouchListener(null);
            if (neighborView.snapEnabled) {
                this.lockPiece(neighborView);
                if (neighborView.getVisibility() == View.GONE) {
                    neighborView.setVisibility(View.VISIBLE);
                }
                // Lock events are collected here and logged together by logMultiChip after the
                // loop.
                ChipLockEvent lockedEvent3 = GameEvents.createGameParams(neighborView, this.state, this.gameEntity.getGameId());
                piecesMergeEventList.add(lockedEvent3);
                finalGroupList.add(neighborView);
                float dx = (float) (neighborView.originX - layoutParams.leftMargin);
                float dy = (float) (neighborView.originY - layoutParams.topMargin);
                ObjectAnimator animationX = ObjectAnimator.ofFloat(neighborView, "translationX", dx);
                ObjectAnimator animationY = ObjectAnimator.ofFloat(neighborView, "translationY", dy);
                animators.add(animationX);
                animators.add(animationY);
                puzzleLayout.removeView(neighborView);
                if (neighborView.getParent() != targetLayout) {
                    targetLayout.addView(neighborView);
                }
            }

        }
        // When the animation ends, margins are set to the target and translation cleared, so the
        // final position lives in layout params.
        animatorSet.setDuration(200L).playTogether(animators);
        animatorSet.start();
        // Lights the locked members and their same-group neighbours in the surrounding cells.
        List<HashSet<JigsawPieceView>> connectedGroups = collectConnectedGroups(finalGroupList, false);
        animateRipple(connectedGroups);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                for (JigsawPieceView pieceView2 : finalGroupList) {
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) pieceView2.getLayoutParams();
                    layoutParams2.leftMargin = pieceView2.originX;
                    layoutParams2.topMargin = pieceView2.originY;
                    pieceView2.setTranslationX(0.0f);
                    pieceView2.setTranslationY(0.0f);
                    pieceView2.setLayoutParams(layoutParams2);
                    pieceView2.restoreTransformSafely();
                }
                // Joins the now placed group with any adjacent locked pieces.
                dropPieceGroup(PuzzleBoard.this, pieceView);
                // 剩余不足 5 块时，把一块位于拼图区外的单独碎片放回托盘
                try {
                    BoardState boardState = PuzzleBoard.this.state;
                    // Runs when fewer than 5 pieces are unsolved, for example 76 solved out of 10
                    // by 8 = 80. It gathers up to four unlocked single pieces lying in the puzzle
                    // area.
                    if (boardState.columns * boardState.rows - boardState.solvedIndexes.size() < 5) {
                        List<JigsawPieceView> movable = new ArrayList<>();
                        int found = 0;
                        for (int index = 0; index < boardState.pieces.size(); index++) {
                            JigsawPieceView piece = getPieceAt(index);
                            if (piece.snapEnabled && piece.selected && boardState.groups.get(index).size() <= 1) {
                                movable.add(piece);
                                if (++found == 4) {
                                    break;
                                }
                            }
                        }
                        for (JigsawPieceView movePiece : movable) {
                            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) movePiece.getLayoutParams();
                            float pieceScale = boardState.scale;
                            int areaWidth = (int) (movePiece.gridX * pieceScale);
                            int areaHeight = (int) (movePiece.gridY * pieceScale);
                            // A piece counts as inside while at most half its scaled size hangs
                            // past each edge; the first piece outside goes back to the front of
                            // the tray, is hidden and the listener returns, so at most one piece
                            // returns per snap.
                            boolean inside = layoutParams2.leftMargin >= -areaWidth / 2
                                    && layoutParams2.leftMargin <= puzzleLayout.getWidth() - areaWidth / 2
                                    && layoutParams2.topMargin >= -areaHeight / 2
                                    && layoutParams2.topMargin <= puzzleLayout.getHeight() - areaHeight / 2;
                            if (!inside && pieceAdapter != null) {
                                pieceAdapter.insertPiece(movePiece, 0);
                                movePiece.setVisibility(View.GONE);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
        // Posts NoMovableEvent when no other border piece is left unlocked.
        updateCompletionState(pieceView);
        // 播放吸附音效
        SoundPlayer player = SoundPlayer.INSTANCE;
        // The snap sound is queued on the cached pool only when the sound setting, default on, is
        // enabled.
        if (MMKV.defaultMMKV().decodeBool("KEY_SOUND_EFFECT", true)) {
            ThreadPools.instance.cachedPool.execute(new SoundTask(player, 2));
        }
        // Runs after lockPiece above, so the completion loop already sees this group as locked.
        onPuzzleComplete();
        checkProgressHint();
        // 连接类日志集中处理
        GameEvents.logMultiChip(state, piecesMergeEventList);
        // 完成时记录结束日志
        if (state.completed) {
            // The finish log is written only once onPuzzleComplete has marked the board completed.
            GameEvents.logGameFinish(this);
        }
    }

    /**
     * 给刚吸附的拼块触发一组点亮动画。
     */
    public final void animateRipple(List<HashSet<JigsawPieceView>> boomGroupList) {
        // Layer k starts 50 * k ms late with brightness 40 - 10 * k, each piece running a 0 to 400
        // value over 500 ms into ColorMatrixUpdateListener. Both callers here pass the single-set
        // list from collectConnectedGroups, so every piece runs at delay 0 and brightness 40.
        int delay = 0;
        int brightness = 40;

        for (HashSet<JigsawPieceView> group : boomGroupList) {
            for (JigsawPieceView piece : group) {
                ValueAnimator rippleAnimator = ValueAnimator.ofInt(0, 400);
                rippleAnimator.setDuration(500L);
                rippleAnimator.setStartDelay(delay);
                rippleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                rippleAnimator.addUpdateListener(new ColorMatrixUpdateListener(piece, brightness));
                rippleAnimator.start();
            }
            delay += 50; // 每层延迟
            brightness -= 10;
        }
    }

    /**
     * 松手时结算 selectedPiece：整组吸附、连接到其它碎片或拉回可视区。
     */
    public void onPieceReleased(PuzzleGameFragment hostFragment) {
        // 先上报触摸事件
        reportTouchEvent(selectedPiece);
        // selectedPiece is cleared on every exit below, so a later release without a new selection
        // does nothing.
        JigsawPieceView pieceView = selectedPiece;
        JPZoomLayout zoomLayout = hostFragment.zoomLayout;
        FrameLayout puzzleLayout = hostFragment.puzzleLayout;
        PieceAdapter pieceAdapter = hostFragment.pieceAdapter;
        if (!selectedPieces.isEmpty()) {
            // 多选碎片一起落地
            if (state.rotationEnabled) {
                // With rotation on, each selected piece commits its own translation; without it,
                // the lead (the released piece if selected, else the first) is committed and the
                // others are aligned to its layout params.
                for (JigsawPieceView p : selectedPieces) {
                    p.commitTranslation();
                }
            } else {
                JigsawPieceView leadPiece = selectedPieces.contains(pieceView) ? pieceView : selectedPieces.get(0);
                leadPiece.commitTranslation();
                leadPiece.restoreTransform();
                FrameLayout.LayoutParams leadLayoutParams = (FrameLayout.LayoutParams) leadPiece.getLayoutParams();
                for (JigsawPieceView p : selectedPieces) {
                    p.alignWith(leadLayoutParams, leadPiece);
                }
            }
        }
        // Nothing further happens when no piece is held or the drag state is inactive.
        if (pieceView == null || (hintState != null && !hintState.active)) {
            selectedPiece = null;
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pieceView.getLayoutParams();
        // Straight-line distance from the target position in layout pixels: margins off by 3 and 4
        // give 5.
        int refLeftDes = StrictMath.abs(pieceView.originX - layoutParams.leftMargin);
        double dxyDis = Math.sqrt(Math.pow(StrictMath.abs(pieceView.originY - layoutParams.topMargin), 2.0d) + Math.pow(refLeftDes, 2.0d));
        // findConnections also merges matching groups as a side effect, so the group that
        // snapGroupTogether or moveToPivot works on already includes new partners.
        boolean hasConnectedMovablePiece = hasConnectedMovable(pieceView);
        JPJoinResult joinResult = findConnections(pieceView);
        double moveStep = pieceView.computeMoveStep(zoomLayout, getConnectThreshold());
        // The group locks into place when it joined a locked piece, or when it is unrotated,
        // contains a border-flagged piece and lies within moveStep of its target. Otherwise it
        // joins loose partners through moveToPivot, or with no partner is kept inside the layout.
        if ((!joinResult.isConnectToSolid) && ((pieceView.rotation % 360 != 0) || !hasConnectedMovablePiece || !(dxyDis <= moveStep))) {
            if (joinResult.hasPieceConnected) {
                moveToPivot(pieceView, joinResult, puzzleLayout);
            } else {
                snapIntoBounds(pieceView, puzzleLayout);
            }
        } else {
            snapGroupTogether(pieceView, puzzleLayout, pieceAdapter, hostFragment.solidLayout);
        }
        selectedPiece = null;
    }

    /**
     * 以动画平移一组碎片，结束后把位移写回布局参数。
     */
    public final void animateShift(List<JigsawPieceView> shiftList, final int dx, final int dy, boolean visible) {
        // Pieces are marked locked during the move, so snapIntoBounds and findAdjacentPieces pass
        // over them. Duration 0 when not visible applies the shift at once. At the end the offset
        // is folded into margins: dx -12 on leftMargin 500 gives 488 with translation 0.
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        final List<JigsawPieceView> movedPList = new ArrayList<>();
        for (JigsawPieceView pieceView : shiftList) {
            pieceView.locked = true;
            movedPList.add(pieceView);
            ObjectAnimator animationX = ObjectAnimator.ofFloat(pieceView, "translationX", dx);
            ObjectAnimator animationY = ObjectAnimator.ofFloat(pieceView, "translationY", dy);
            animators.add(animationX);
            animators.add(animationY);
        }
        animatorSet.setDuration(visible ? 300L : 0L).playTogether(animators);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                for (JigsawPieceView pieceView2 : movedPList) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pieceView2.getLayoutParams();
                    layoutParams.leftMargin += dx;
                    layoutParams.topMargin += dy;
                    pieceView2.setTranslationX(0.0f);
                    pieceView2.setTranslationY(0.0f);
                    pieceView2.locked = false;
                    pieceView2.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * 所有碎片都固定后标记完成、保存并发出完成事件。
     */
    public synchronized void onPuzzleComplete() {
        // Completion is debounced: if already completed and the same picture finished within the
        // last 30 seconds, nothing is repeated.
        if (this.state.completed) {
            boolean isRecent = Math.abs(System.currentTimeMillis() - this.lastHintTime) < 30000;
            boolean isSamePuzzle = this.state.picId.equals(this.lastPicId);
            // 如果在最近30秒内已经提示过同一个拼图，则返回
            if (isRecent && isSamePuzzle) {
                return;
            }
        }
        boolean isPuzzleCompleted = true;
        // The board is complete only when no piece can still snap; an empty piece list also counts
        // as complete.
        for (JigsawPieceView pieceView : this.state.pieces) {
            if (pieceView.snapEnabled) {
                isPuzzleCompleted = false;
                break;
            }
        }
        if (isPuzzleCompleted) {
            // 更新提示状态和时间
            this.lastHintTime = System.currentTimeMillis();
            this.lastPicId = this.state.picId;
            this.state.completed = true;
            // saveGame(null) keeps the last stored layer order; the event is posted after the save
            // is queued.
            saveGame(null); // 保存完成后的局面
            EventBus.getDefault().post(new PuzzleCompleteEvent());
        }
    }

    /**
     * 查找与拖拽碎片对得上的相邻碎片，并把它们并入同一组。
     */
    public JPJoinResult findConnections(JigsawPieceView pieceView) {
        // Tests each adjacent on-board piece against the dragged piece's current position, merges
        // matches within the threshold through linkPieces and reports them in the result.
        // Unrotated example: targets 100 and 300 differ by -200, margins 150 and 352 by -202, so
        // leftCorrect = 2, accepted when 2 is within the threshold. The neighbour's pre-merge
        // group stores that offset for moveToPivot.
        JPJoinResult joinResult = new JPJoinResult();
        joinResult.operatePiece = pieceView;
        List<JigsawPieceView> neighborViews = findAdjacentPieces(pieceView, joinResult);
        joinResult.pivotSet.addAll(this.state.groups.get((pieceView.column * this.state.columns) + pieceView.row));
        double connectThreshold = pieceView.computeMoveStep(null, getConnectThreshold());
        int leftCorrect,topCorrect;

        for (JigsawPieceView neighborView : neighborViews) {
            // 只有同角度的碎片才能组合
            if ((neighborView.rotation - pieceView.rotation) % 360 != 0) {
                continue;
            }
            // 相对位置与网格方向相反时跳过
            if ((neighborView.row != pieceView.row && (neighborView.row - pieceView.row) * (neighborView.originX - pieceView.originX) < 0)) {
                // Neighbours whose grid order and target order disagree on an axis are skipped.
                continue;
            }
            if ((neighborView.column != pieceView.column && (neighborView.column - pieceView.column) * (neighborView.originY - pieceView.originY) < 0)) {
                continue;
            }
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) pieceView.getLayoutParams();
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) neighborView.getLayoutParams();
            if (pieceView.rotation % 360 == 0) {
                leftCorrect = pieceView.originX - neighborView.originX - (layoutParams1.leftMargin - layoutParams2.leftMargin);
                topCorrect = pieceView.originY - neighborView.originY - (layoutParams1.topMargin - layoutParams2.topMargin);
            } else {
                // 按拖拽碎片的旋转角把邻居的期望中心点绕其中心旋转后再比较
                float w1 = pieceView.getWidth() / 2f;
                // rotatedX1 is the dragged piece's leftMargin plus the target gap plus half the
                // neighbour's width, i.e. where the neighbour's centre belongs before rotation.
                float h1 = pieceView.getHeight() / 2f;
                float w2 = neighborView.getWidth() / 2f;
                float h2 = neighborView.getHeight() / 2f;
                float centerX1 = layoutParams1.leftMargin + pieceView.getWidth() / 2f;
                float centerY1 = layoutParams1.topMargin + pieceView.getHeight() / 2f;
                float rotatedX1 = (centerX1 - w1) + w2 - pieceView.originX + neighborView.originX;
                float rotatedY1 = (centerY1 - h1) + h2 - pieceView.originY + neighborView.originY;
                float[] rotatedXY = AdUtils.rotatePoint(rotatedX1, rotatedY1, centerX1, centerY1, pieceView.rotation);
                float centerX2 = layoutParams2.leftMargin + neighborView.getWidth() / 2f;
                float centerY2 = layoutParams2.topMargin + neighborView.getHeight() / 2f;
                leftCorrect = (int) (centerX2 - rotatedXY[0]);
                topCorrect = (int) (centerY2 - rotatedXY[1]);
            }
            // Both offsets must be within the threshold in pixels, which computeMoveStep derives
            // here without a zoom layout.
            boolean isTop = StrictMath.abs(leftCorrect) <= connectThreshold && StrictMath.abs(topCorrect) <= connectThreshold;
            if (isTop) {
                joinResult.hasPieceConnected = true;
                if (!neighborView.snapEnabled) {
                    // Any locked partner makes the release lock the whole group into place.
                    joinResult.isConnectToSolid = true;
                }
                // With several matches the last matched neighbour is the pivot until the check
                // below.
                joinResult.pivotPiece = neighborView;
                boolean dwAAdjacent = linkPieces(pieceView, neighborView, leftCorrect, topCorrect, joinResult);
                if (dwAAdjacent) {
                    joinResult.mergeAreaCount++;
                }
            }
        }
        // With more than one merge the dragged piece becomes the pivot and pivotSet stays its own
        // pre-merge group; with one merge the pivot set is the neighbour's pre-merge group
        // recorded by linkPieces.
        if (joinResult.mergeAreaCount > 1) {
            joinResult.pivotPiece = pieceView;
        } else {
            joinResult.pivotSet = joinResult.tempPivotSet;
        }
        return joinResult;
    }

    /**
     * 把越出拼图区的碎片和同组碎片拉回可视区，并顺带校正其它单独碎片。
     */
    public void snapIntoBounds(JigsawPieceView operatePiece, FrameLayout puzzleLayout) {
        // The released piece is pulled fully inside with no tolerance: with layout width 1000 and
        // scaled width 120, leftMargin 950 gives a shift of (1000 - 950) - 120 = -70 to 880, and
        // leftMargin -30 gives +30. Its whole group moves by the same shift.
        if (operatePiece == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) operatePiece.getLayoutParams();
        float scaledWidth = operatePiece.gridX * this.state.scale;
        float scaledHeight = operatePiece.gridY * this.state.scale;
        int scaledWidthInt = (int) scaledWidth;
        int scaledHeightInt = (int) scaledHeight;
        int leftCorrect = 0;
        int topCorrect = 0;
        boolean needAlign = false;

        if (layoutParams.leftMargin < 0) {
            leftCorrect = -layoutParams.leftMargin;
            needAlign = true;
        } else if (layoutParams.leftMargin > puzzleLayout.getWidth() - scaledWidthInt) {
            leftCorrect = (puzzleLayout.getWidth() - layoutParams.leftMargin) - scaledWidthInt;
            needAlign = true;
        }
        if (layoutParams.topMargin < 0) {
            topCorrect = 0 + (-layoutParams.topMargin);
            needAlign = true;
        } else if (layoutParams.topMargin > puzzleLayout.getHeight() - scaledHeightInt) {
            topCorrect = (puzzleLayout.getHeight() - layoutParams.topMargin) - scaledHeightInt;
            needAlign = true;
        }
        if (needAlign) {
            HashSet<Integer> group = this.state.groups.get((operatePiece.column * this.state.columns) + operatePiece.row);
            ArrayList<JigsawPieceView> arrayList = new ArrayList<>();
            for (Integer integer : group) {
                arrayList.add(getPieceAt(integer.intValue()));
            }
            // Animated only when the released piece is visible; otherwise the shift is applied at
            // once.
            animateShift(arrayList, leftCorrect, topCorrect, operatePiece.getVisibility() == View.VISIBLE);
        }

        try {
            int index2 = (operatePiece.column * this.state.columns) + operatePiece.row;
            for (int i = 0; i < this.state.pieces.size(); i++) {

                // Then every other on-board piece that is not mid-move is tidied.
                if (i != index2) {
                    JigsawPieceView pieceView = getPieceAt(i);
                    // 只处理已移出托盘且未被锁定（拖动或动画中）的碎片
                    if (pieceView.selected && !pieceView.locked) {
                        // Locked placed pieces only fold a leftover translation beyond 5 px into
                        // their margins. They are never moved.
                        if (!pieceView.snapEnabled) {
                            if (Math.abs(pieceView.getTranslationY()) > 5 || Math.abs(pieceView.getTranslationX()) > 5) {
                                pieceView.commitTranslation();
                            }
                        } else if (this.state.groups.get(i).size() <= 1) {
                            // Loose single unlocked pieces first fold translation over 5 px into
                            // margins, then are clamped with a 5 px tolerance: leftMargin -4
                            // stays, -6 is moved by +6 to 0.
                            if (Math.abs(pieceView.getTranslationY()) > 5 || Math.abs(pieceView.getTranslationX()) > 5) {
                                pieceView.commitTranslation();
                            }
                            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) pieceView.getLayoutParams();
                            float scaledWidth2 = pieceView.gridX * this.state.scale;
                            float scaledHeight2 = pieceView.gridY * this.state.scale;
                            int scaledWidthInt2 = (int) scaledWidth2;
                            int scaledHeightInt2 = (int) scaledHeight2;
                            int leftCorrect2 = 0;
                            int topCorrect2 = 0;
                            boolean needAlign2 = false;
                            int fixOffset = 5; // 超出 5 像素以上才纠正

                            if (layoutParams2.leftMargin < -fixOffset) {
                                leftCorrect2 = -layoutParams2.leftMargin;
                                needAlign2 = true;
                            } else if (layoutParams2.leftMargin > puzzleLayout.getWidth() - scaledWidthInt2 + fixOffset) {
                                leftCorrect2 = (puzzleLayout.getWidth() - layoutParams2.leftMargin) - scaledWidthInt2;
                                needAlign2 = true;
                            }
                            if (layoutParams2.topMargin < -fixOffset) {
                                topCorrect2 = -layoutParams2.topMargin;
                                needAlign2 = true;
                            } else if (layoutParams2.topMargin > puzzleLayout.getHeight() - scaledHeightInt2 + fixOffset) {
                                topCorrect2 = (puzzleLayout.getHeight() - layoutParams2.topMargin) - scaledHeightInt2;
                                needAlign2 = true;
                            }
                            if (needAlign2) {
                                ArrayList<JigsawPieceView> arrayList = new ArrayList<>();
                                arrayList.add(pieceView);
                                animateShift(arrayList, leftCorrect2, topCorrect2, operatePiece.getVisibility() == View.VISIBLE);
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }

    }

    /**
     * 已固定碎片数达到阈值且未完成时发出一次进度提示事件。
     */
    public boolean checkProgressHint() {
        // Posts ProgressHintEvent once when solved pieces reach the threshold but the board is not
        // full; 10 columns need 32. For an unlisted column count the threshold is 0, so the first
        // call on an unfinished board fires.
        int hintThreshold = getHintThreshold();
        if (this.hintShown || this.state.solvedIndexes.size() < hintThreshold || this.state.solvedIndexes.size() >= this.state.pieces.size()) {
            return false;
        }
        this.hintShown = true;
        EventBus.getDefault().post(new ProgressHintEvent(1));
        return true;
    }

    /**
     * 累计游戏时长，单次间隔最多计 60 秒。
     */
    public void accumulatePlayTime() {
        // Adds wall time since the previous tick to playTimeMillis, clamped to 0..60000: a
        // 2-minute gap adds 60000 and a clock set back adds 0.
        long now = System.currentTimeMillis();
        long last = this.state.lastTickMillis;
        this.state.lastTickMillis = System.currentTimeMillis();
        long deltaMillis = (long) (now - last);
        if (deltaMillis < 0) {
            deltaMillis = 0L;
        } else if (deltaMillis > 60000) {
            deltaMillis = 60000L;
        }
        this.state.playTimeMillis += deltaMillis;
    }

    /**
     * 返回与该碎片同组的全部碎片。
     */
    public List<JigsawPieceView> getNeighborPieces(JigsawPieceView boomPieces) {
        // Includes the piece itself; order follows the HashSet, not the grid.
        int pieceIndex = (boomPieces.column * this.state.columns) + boomPieces.row;
        HashSet<Integer> group = this.state.groups.get(pieceIndex);
        ArrayList<JigsawPieceView> neighborPieces = new ArrayList<>();
        for (Integer neighborIndex : group) {
            neighborPieces.add(getPieceAt(neighborIndex.intValue()));
        }
        return neighborPieces;
    }

    /**
     * Index is column * columns + row; with 10 columns, row 3 and column 2 is index 23.
     */
    public JigsawPieceView getPieceAt(int index) {
        return this.state.pieces.get(index);
    }

    public ArrayList<JigsawPieceView> getPieces() {
        return this.state.pieces;
    }

    public ArrayList<JigsawPieceView> getMovablePieces() {
        return this.state.movablePieces;
    }

    /**
     * 按列数返回触发进度提示所需的已固定碎片数。
     */
    public final int getHintThreshold() {
        // Fixed table keyed by column count; any other count gives 0.
        int columns = this.state.columns;
        int n = 0;
        if (columns == 8) {
            n = 24;
        } else if (columns == 10) {
            n = 32;
        } else if (columns == 12) {
            n = 38;
        } else if (columns == 14) {
            n = 46;
        } else if (columns == 16) {
            n = 52;
        } else if (columns == 20) {
            n = 66;
        } else if (columns == 24) {
            n = 80;
        }
        return n;
    }

    public int getRowCount() {
        return this.state.rows;
    }

    public int getColumnCount() {
        return this.state.columns;
    }

    /**
     * Every index of a group maps to the same HashSet instance.
     */
    public HashMap<Integer, HashSet<Integer>> getPieceIndexMap() {
        return this.state.groups;
    }

    /**
     * 返回碎片当前布局的中心点。
     */
    public float[] getPieceCenter(JigsawPieceView src) {
        // Uses layout margins plus half the view size, so translation and rotation are ignored.
        float[] center = new float[2];
        // 计算中心点位置
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) src.getLayoutParams();
        float centerX1 = layoutParams1.leftMargin + src.getWidth() / 2f;
        float centerY1 = layoutParams1.topMargin + src.getHeight() / 2f;
        center[0] = centerX1;
        center[1] = centerY1;
        return center;
    }

    public ArrayList<JigsawPieceView> getSolidPieces() {
        return this.state.solidPieces;
    }

    /**
     * With canRepeat true all given pieces form one set. Otherwise each piece adds itself and its
     * same-group pieces from the surrounding 3 x 3 cells, inside the grid.
     */
    public final List<HashSet<JigsawPieceView>> collectConnectedGroups(List<JigsawPieceView> groupList, boolean canRepeat) {
        // The returned list holds exactly one set. relateGroupSet contains the piece's own index,
        // so the piece itself is added whenever it is a group member of its own cell.
        List<HashSet<JigsawPieceView>> boomGroupList = new ArrayList<>();
        HashSet<JigsawPieceView> relateGroup = new HashSet<>();
        if (canRepeat) {
            relateGroup.addAll(groupList);
        } else {
            for (JigsawPieceView p : groupList) {
                int selfRow = p.row;
                int selfColumn = p.column;
                int allColumns = this.state.columns;
                int selfIndex = (selfColumn * allColumns) + selfRow;
                Set<Integer> relateGroupSet = this.state.groups.get(selfIndex);
                List<JigsawPieceView> allPieces = this.state.pieces;
                HashSet<JigsawPieceView> dwAAdjacent = new HashSet<>();

                // 本点及周围 8 个位置
                int[][] offsetCheck = {
                        {selfRow, selfColumn}, // 当前
                        {selfRow - 1, selfColumn}, // 左
                        {selfRow + 1, selfColumn}, // 右
                        {selfRow, selfColumn - 1}, // 上
                        {selfRow - 1, selfColumn - 1}, // 左上
                        {selfRow + 1, selfColumn - 1}, // 右上
                        {selfRow, selfColumn + 1}, // 下
                        {selfRow - 1, selfColumn + 1}, // 左下
                        {selfRow + 1, selfColumn + 1}  // 右下
                };

                for (int[] check : offsetCheck) {
                    // 边界检查
                    if (check[0] < 0 || check[0] >= allColumns || check[1] < 0 || check[1] >= this.state.rows) {
                        // row is checked against columns and column against rows, matching the
                        // index formula.
                        continue;
                    }

                    // 计算该位置的索引
                    int checkIndex = (check[1] * allColumns) + check[0];

                    // 如果该位置在同组集合中，添加到邻居
                    if (relateGroupSet.contains(checkIndex)) {
                        JigsawPieceView pm = allPieces.get(checkIndex);
                        dwAAdjacent.add(pm);
                    }
                }

                relateGroup.addAll(dwAAdjacent);
            }
        }
        boomGroupList.add(relateGroup);
        return boomGroupList;
    }

    /**
     * Collects up, down, left and right neighbours of every member of the piece's group, each
     * index once, that are outside the group and usable. Left-edge indexes drop -1 and right-edge
     * ones drop +1 so rows do not wrap; top and bottom are cut by the 0..columns*rows range. With
     * 10 columns, index 20 checks 21, 10 and 30; index 29 checks 28, 19 and 39.
     */
    public List<JigsawPieceView> findAdjacentPieces(JigsawPieceView pieceView, JPJoinResult joinResult) {
        int[] adjacentDistances;
        boolean isTip = this.state.showHints;
        List<JigsawPieceView> neighborPieceList = new ArrayList<>();
        Set<Integer> checkedIndexSet = new HashSet<>();
        int kitchenPieceIndex = (pieceView.column * this.state.columns) + pieceView.row;
        Set<Integer> pieceGroupIndexSet = this.state.groups.get(kitchenPieceIndex);
        if (joinResult != null && pieceGroupIndexSet != null) {
            // joinResult records a copy of the group and its smallest index, 1-based, as the start
            // of the link string that linkPieces extends.
            joinResult.indexSet = new HashSet<>(pieceGroupIndexSet);
            joinResult.linkInfoStr = "" + (Collections.min(pieceGroupIndexSet) + 1);
        }
        int maxPuzzleSize = this.state.columns * this.state.rows;
        for (Integer pieceGroupIndex : pieceGroupIndexSet) {
            adjacentDistances = new int[]{
                    pieceGroupIndex - 1,
                    pieceGroupIndex + 1,
                    pieceGroupIndex - this.state.columns,
                    pieceGroupIndex + this.state.columns
            };
            if (pieceGroupIndex % this.state.columns == 0) {
                adjacentDistances = new int[]{
                        pieceGroupIndex + 1,
                        pieceGroupIndex - this.state.columns,
                        pieceGroupIndex + this.state.columns
                };
            } else if ((pieceGroupIndex + 1) % this.state.columns == 0) {
                adjacentDistances = new int[]{
                        pieceGroupIndex - 1,
                        pieceGroupIndex - this.state.columns,
                        pieceGroupIndex + this.state.columns
                };
            }
            for (int adjacentIndex : adjacentDistances) {
                if (adjacentIndex >= 0 && adjacentIndex < maxPuzzleSize
                        && !pieceGroupIndexSet.contains(adjacentIndex)
                        && !checkedIndexSet.contains(adjacentIndex)) {
                    checkedIndexSet.add(adjacentIndex);
                    JigsawPieceView neighborView = getPieceAt(adjacentIndex);
                    // A neighbour is skipped when it is in the tray, when hints are on and it is a
                    // hidden non-border piece, or when it is mid-move (locked) while still able to
                    // snap.
                    if (neighborView.selected && !(isTip && (!neighborView.moved && neighborView.getVisibility() == View.GONE))
                            && !(neighborView.locked && neighborView.snapEnabled)) // 上下左右的可用碎片都列入邻居
                    {
                        neighborPieceList.add(neighborView);
                    }
                }
            }
        }
        return neighborPieceList;
    }

    /**
     * The value is the factor passed to computeMoveStep by onPieceReleased and findConnections.
     */
    public float getConnectThreshold() {
        int cols = state.columns;
        int greyPieceCount = state.solvedIndexes.size();
        // Near the end the threshold is looser. With 10 columns and 8 rows, 75 or more locked
        // pieces give 1.5.
        if (greyPieceCount >= cols * state.rows - 5) {
            return 1.5F;       // 只剩5块及以内，放宽吸附
        }
        return 1F;             // 普通情况下吸附距离
    }

    /**
     * 碎片在托盘与拼图区之间切换时上报触摸事件。
     */
    public void reportTouchEvent(JigsawPieceView pieceView) {
        // Reports only when dragging differs from selected, and only with the consent gate
        // enabled. A piece on the board logs BigPicClickEvent, one in the tray BannerShowEvent,
        // both with the 1-based grid index and game id. Failures are swallowed so logging never
        // interrupts play.
        if (pieceView == null) {
            return;
        }
        boolean updateTimes = pieceView.dragging != pieceView.selected;
        if (!updateTimes) {
            return;
        }
        if (pieceView.dragging != pieceView.selected) {
            if (!ConsentGate.INSTANCE.isEnabled()) {
                return;
            }
            try {
                AnalyticsEvent picClickEvent;
                int current_chip_num;
                if (pieceView.selected) {
                    picClickEvent = new BigPicClickEvent(1);
                    current_chip_num = pieceView.column * this.state.columns + pieceView.row + 1;
                } else {
                    picClickEvent = new BannerShowEvent(1);
                    current_chip_num = pieceView.column * this.state.columns + pieceView.row + 1;
                }
                picClickEvent.params.putInt("chip_touch_num", current_chip_num);
                picClickEvent.params.putString("game_id", gameEntity.getGameId());
                try {
                    Analytics.logEvent(picClickEvent);
                } catch (OutOfMemoryError e) {
                    // 上报失败不影响游戏
                }
            } catch (Exception e) {
                // 上报失败不影响游戏
            }
        }
    }

    /**
     * 判断同组中是否有标记了 moved 的碎片。
     */
    public boolean hasConnectedMovable(JigsawPieceView pieceView) {
        // True when any member of the group has the border flag, for example a group holding
        // corner index 0.
        HashSet<Integer> relateGroupSet = this.state.groups.get((pieceView.column * this.state.columns) + pieceView.row);
        Iterator<Integer> it = relateGroupSet.iterator();
        while (it.hasNext()) {
            int relateIndex = it.next();
            if (getPieceAt(relateIndex).moved) {
                return true;
            }
        }
        return false;
    }

    /**
     * 按已固定碎片数更新进度提示标记。
     */
    public void updateHintFlag() {
        // Used after restore: a saved game already at or past the threshold will not post the hint
        // again.
        int threshold = getHintThreshold();
        hintShown = this.state.solvedIndexes.size() >= threshold;
    }

    /**
     * 判断碎片是否位于网格边缘。
     */
    public boolean isCornerPiece(JigsawPieceView pieceView) {
        // Same test as the border flag in loadPuzzle; with 10 by 8, row 0 or 9 or column 0 or 7.
        if (pieceView.row == 0 || pieceView.column == 0 || pieceView.row == this.state.columns - 1 || pieceView.column == this.state.rows - 1) {
            return true;
        }
        return false;
    }

    public boolean isOffScreenX(JigsawPieceView pieceView) {
        // Compares the view's left and right edges with the picture bounds set at layout.
        return pieceView.getLeft() < this.bounds.left || pieceView.getLeft() + pieceView.getWidth() > this.bounds.right;
    }

    /**
     * Joins the released piece's new partners without locking them. dx and dy are the pivot's
     * target minus its margin, and at the end every unrotated member gets margin = its own target
     * - dx, so the group sits in grid alignment around the pivot.
     */
    public void moveToPivot(final JigsawPieceView operatePiece, JPJoinResult joinResult, FrameLayout puzzleLayout) {
        int sizeOfOperatePieceGroup;
        isMoving = true;
        final JigsawPieceView pivotPiece = joinResult.pivotPiece;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pivotPiece.getLayoutParams();
        final int dx = pivotPiece.originX - layoutParams.leftMargin;
        final int dy = pivotPiece.originY - layoutParams.topMargin;
        HashSet<Integer> groupIndexSet = this.state.groups.get((pivotPiece.column * this.state.columns) + pivotPiece.row);
        final List<JigsawPieceView> movedPList = new ArrayList<>();
        for (Integer memberIndex : groupIndexSet) {
            JigsawPieceView pieceView = getPieceAt(memberIndex.intValue());
            try {
                puzzleLayout.removeView(pieceView);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                throw e;
            }
            movedPList.add(pieceView);
        }
        // 重新添加，使整组处于最上层
        Iterator<JigsawPieceView> it = movedPList.iterator();
        // The group was removed above and is re-added here in iteration order.
        while (it.hasNext()) {
            puzzleLayout.addView(it.next());
        }
        final AnimatorSet animatorSet2 = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        Iterator<JigsawPieceView> it2 = movedPList.iterator();
        while (it2.hasNext()) {
            JigsawPieceView pieceView2 = it2.next();
            pieceView2.locked = true;
            // Members outside pivotSet, or all members with rotation on, animate by the pivot's
            // stored offset minus their own: with a pivot offset of 2, members holding 2 move 0
            // and members holding 0 move 2.
            if (this.state.rotationEnabled || !joinResult.pivotSet.contains((pieceView2.column * this.state.columns) + pieceView2.row)) {
                float x = (-pieceView2.correctRow) + pivotPiece.correctRow;
                float y = (-pieceView2.correctColumn) + pivotPiece.correctColumn;
                ObjectAnimator animationX = ObjectAnimator.ofFloat(pieceView2, "translationX", x);
                ObjectAnimator animationY = ObjectAnimator.ofFloat(pieceView2, "translationY", y);
                animators.add(animationX);
                animators.add(animationY);
            }
        }
        // The animation and the ripple start together; positions are written only when the
        // animation ends.
        animatorSet2.setDuration(200L).playTogether(animators);
        animatorSet2.start();
        animateRipple(collectConnectedGroups(movedPList, true));
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Iterator<JigsawPieceView> it = movedPList.iterator();
                while (it.hasNext()) {
                    JigsawPieceView pieceView3 = it.next();
                    FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) pieceView3.getLayoutParams();
                    int fixDX = dx;
                    int fixDY = dy;
                    if (pieceView3.rotation % 360 != 0) {
                        // 旋转过的碎片按自身当前位移计算偏移
                        fixDX = (int) (pieceView3.originX - layoutParams2.leftMargin - pieceView3.getTranslationX() + 0.01F);
                        // Rotated pieces keep wherever their translation took them instead of the
                        // pivot's offset.
                        fixDY = (int) (pieceView3.originY - layoutParams2.topMargin - pieceView3.getTranslationY() + 0.01F);
                    }
                    layoutParams2.leftMargin = pieceView3.originX - fixDX;
                    layoutParams2.topMargin = pieceView3.originY - fixDY;
                    pieceView3.setTranslationX(0.0f);
                    pieceView3.setTranslationY(0.0f);
                    // Offsets are cleared so the next linkPieces starts from zero.
                    pieceView3.correctColumn = 0;
                    pieceView3.correctRow = 0;
                    pieceView3.setLayoutParams(layoutParams2);
                    if (pieceView3.getVisibility() == View.GONE) {
                        pieceView3.setVisibility(View.VISIBLE);
                    }
                    if (pieceView3.rotation % 360 == 0) {
                        pieceView3.restoreTransformSafely();
                    }
                }
                Iterator<JigsawPieceView> it2 = movedPList.iterator();
                while (it2.hasNext()) {
                    JigsawPieceView pieceView4 = it2.next();
                    pieceView4.locked = false;
                }

            }
        });
        SoundPlayer player = SoundPlayer.INSTANCE;
        // The link sound is queued under the same sound setting as the snap sound, before the
        // consent gate below.
        if (MMKV.defaultMMKV().decodeBool("KEY_SOUND_EFFECT", true)) {
            ThreadPools.instance.cachedPool.execute(new SoundTaskSecondary(player, 1));
        }
        // chip_link_num reports the size of the pivot's group after merging.
        sizeOfOperatePieceGroup = groupIndexSet.size();
        String gameId = this.gameEntity.getGameId();
        try {
            if (!ConsentGate.INSTANCE.isEnabled()) {
                return;
            }
            ChipLinkEvent event = new ChipLinkEvent(1);
            int piecesNum = operatePiece.column * this.state.columns + operatePiece.row + 1;
            event.params.putInt("chip_touch_num", piecesNum);
            event.params.putString("game_id", gameId);
            event.params.putInt("chip_link_num", sizeOfOperatePieceGroup);
            try {
                Analytics.logEvent(event);
            } catch (OutOfMemoryError e) {
                // 上报失败不影响游戏
            }
        } catch (Exception e) {
            // 上报失败不影响游戏
        }
    }

}
