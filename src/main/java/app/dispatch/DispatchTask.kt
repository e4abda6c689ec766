/*
 * Packs one deferred call into a Runnable so it can be posted to another thread or handler and run
 * later. Each constructor stores a fixed opcode with a receiver and two arguments in three untyped
 * fields, and run casts those fields back to the types that opcode implies before making the call.
 * Most branches hand the three values straight to a static helper of the receiver's class. The
 * billing proxies, purchase restore, ad revenue, puzzle board setup, picture grid lookup and error
 * reporter branches carry their own logic inline. The puzzle branch reads and changes shared
 * session and view state, and parts of it run under the session's lock.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingResult
import com.applovin.exoplayer2.j.n_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.drarania.purchase.PurchaseData
import com.drarania.purchase.google.listener.proxy.GoogleConsumePurchaseListenerProxy
import com.drarania.purchase.google.listener.proxy.GoogleProductDataListenerProxy
import com.drarania.purchase.google.listener.proxy.GooglePurchaseDataListenerProxy
import com.drarania.purchase.google.listener.proxy.GooglePurchasesUpdatedListenerProxy
import com.drarania.purchase.restore.PurchaseRestoreManager
import com.minovex.adsdk.common.AppLifecycleManager
import com.minovex.adsdk.core.ConfigRepository
import com.oakever.pad.jigsaw.R
import com.smaato.sdk.core.log.LogDomain
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.Threads
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.core.util.fi.NullableSupplier
import com.smaato.sdk.core.util.fi.Supplier
import com.smaato.sdk.interstitial.EventListener
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications
import com.smaato.sdk.nativead.repository.NativeAdRepository
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl
import com.smaato.sdk.video.ad.VideoAdResponseParser
import com.smaato.sdk.video.vast.model.Tracking
import com.smaato.sdk.video.vast.tracking.VastEventTracker
import com.smaato.sdk.video.vast.tracking.macro.PlayerState
import com.yandex.mobile.ads.exo.drm.f_2
import app.ads2.AdUtils
import app.util.DeviceInfo
import dispatch.ErrorMessages
import app.gameload.DisplayUtils
import io.bidmachine.AdsFormat
import io.bidmachine.ads.networks.notsy.s_2
import io.bidmachine.analytics.AnalyticsConfig
import io.bidmachine.analytics.InitializeListener
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.BlockingQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.abs
import logging.Logger2
import app.mywork.MyWorkPuzzlesFragment
import net.pubnative.lite.sdk.UserAgentProvider
import net.pubnative.lite.sdk.network.PNHttpClient
import app.packdetail.PictureAdapter
import app.jigsaw.game.JigsawPieceView
import app.jigsaw.game.PieceAdapter
import app.jigsaw.game.PieceOffset
import app.jigsaw.game.PieceBoundsChecker
import app.jigsaw.game.PieceTouchListener
import app.jigsaw.game.PuzzleGameFragment
import app.adrevenue.AdRevenueData
import app.adrevenue.AdRevenueManager
import vast.VastErrorReporter

/**
 * Deferred call: [opcode] selects which call [run] makes with [target], [firstArg] and [secondArg].
 */
class DispatchTask : Runnable {
    /**
     * Selects the branch in run and is set only by the constructors. Opcodes 0 to 23 follow the
     * constructors in the order they are declared. 24 comes from the URL constructor and, like any
     * value above 23, falls to the final else branch.
     */
    @JvmField
    val opcode: Int
    /**
     * Holds the call's receiver, or its first value, as Any? so that one class can hold all
     * twenty-five cases. The casts in run are correct only while each opcode stays paired with the
     * field layout its constructor writes.
     */
    @JvmField
    val target: Any?
    @JvmField
    val firstArg: Any?
    @JvmField
    val secondArg: Any?

    constructor(target2: GoogleConsumePurchaseListenerProxy?, billingResult: BillingResult?, productId: String?) {
        // Opcodes 0 to 3 keep the billing result in firstArg and the product id or list in
        // secondArg, which is the order run passes them to the proxies' notify helpers.
        this.opcode = 0
        this.target = target2
        this.firstArg = billingResult
        this.secondArg = productId
    }

    constructor(target2: GoogleProductDataListenerProxy?, billingResult: BillingResult?, productList: List<*>?) {
        this.opcode = 1
        this.target = target2
        this.firstArg = billingResult
        this.secondArg = productList
    }

    constructor(target2: GooglePurchaseDataListenerProxy?, billingResult: BillingResult?, purchaseList: List<*>?) {
        this.opcode = 2
        this.target = target2
        this.firstArg = billingResult
        this.secondArg = purchaseList
    }

    constructor(target2: GooglePurchasesUpdatedListenerProxy?, billingResult: BillingResult?, purchaseList: List<*>?) {
        this.opcode = 3
        this.target = target2
        this.firstArg = billingResult
        this.secondArg = purchaseList
    }

    constructor(target2: PurchaseRestoreManager?, purchaseData: PurchaseData?, purchaseType: String?) {
        this.opcode = 4
        this.target = target2
        this.firstArg = purchaseData
        this.secondArg = purchaseType
    }

    constructor(target2: AdRevenueManager?, adUnitId: String?, extras: Bundle?) {
        this.opcode = 5
        this.target = target2
        // The extras and the ad unit id are stored in the opposite order to the parameters: extras
        // go into firstArg and the id into secondArg. Branch 5 reads them back in that same
        // swapped order.
        this.firstArg = extras
        this.secondArg = adUnitId
    }

    constructor(target2: PuzzleGameFragment?, layoutManager: LinearLayoutManager?, gestureDetector: GestureDetector?) {
        this.opcode = 6
        this.target = target2
        // The layout manager and gesture detector are carried only to be handed to the piece
        // adapter and the touch listener that branch 6 creates.
        this.firstArg = layoutManager
        this.secondArg = gestureDetector
    }

    constructor(target2: MyWorkPuzzlesFragment?, picId: String?, onResult: ((Rect?) -> Unit)?) {
        this.opcode = 7
        this.target = target2
        // The callback goes into firstArg and the picture id into secondArg, which is the reverse
        // of the parameter order. Branch 7 reads them back the same way.
        this.firstArg = onResult
        this.secondArg = picId
    }

    constructor(target2: SmaatoSdkRepository?, key: String?, consumer: Consumer<*>?) {
        this.opcode = 8
        this.target = target2
        // The consumer is stored first and the key second, but branch 8 passes the key before the
        // consumer. The helper's argument order therefore differs from the field order.
        this.firstArg = consumer
        this.secondArg = key
    }

    constructor(target2: AtomicReference<*>?, supplier: Supplier<*>?, flag: AtomicBoolean?) {
        this.opcode = 9
        this.target = target2
        // Opcodes 9 and 10 both take an AtomicReference as the receiver and differ only in their
        // supplier type and their second argument: a flag for 9, a latch for 10.
        this.firstArg = supplier
        this.secondArg = flag
    }

    constructor(target2: AtomicReference<*>?, supplier: NullableSupplier<*>?, latch: CountDownLatch?) {
        this.opcode = 10
        this.target = target2
        this.firstArg = supplier
        this.secondArg = latch
    }

    constructor(target2: EventListenerNotifications?, eventListener: EventListener?, adErrorReason: Throwable?) {
        this.opcode = 11
        this.target = target2
        this.firstArg = eventListener
        this.secondArg = adErrorReason
    }

    constructor(target2: NativeAdRepository?, uri: Uri?, imageView: ImageView?) {
        this.opcode = 12
        this.target = target2
        this.firstArg = uri
        this.secondArg = imageView
    }

    constructor(target2: RewardedAdEventListenerNotifications?, eventListener: com.smaato.sdk.rewarded.EventListener?, adErrorReason: Throwable?) {
        this.opcode = 13
        this.target = target2
        this.firstArg = eventListener
        this.secondArg = adErrorReason
    }

    constructor(target2: MraidPresenterImpl?, webView: View?, context: Context?) {
        this.opcode = 14
        this.target = target2
        this.firstArg = webView
        this.secondArg = context
    }

    constructor(target2: VideoAdResponseParser?, inputStream: InputStream?, queue: BlockingQueue<*>?) {
        this.opcode = 15
        this.target = target2
        this.firstArg = inputStream
        this.secondArg = queue
    }

    constructor(target2: VastEventTracker?, tracking: Tracking?, playerState: PlayerState?) {
        this.opcode = 16
        this.target = target2
        this.firstArg = tracking
        this.secondArg = playerState
    }

    constructor(target2: VastErrorReporter?, callback: Runnable?, url: String?) {
        this.opcode = 17
        this.target = target2
        this.firstArg = callback
        this.secondArg = url
    }

    constructor(target2: f_2.a_2?, drmSession: f_2?, exception: Exception?) {
        this.opcode = 18
        this.target = target2
        this.firstArg = drmSession
        this.secondArg = exception
    }

    constructor(target2: Context?, analyticsConfig: AnalyticsConfig?, listener: InitializeListener?) {
        this.opcode = 19
        this.target = target2
        this.firstArg = analyticsConfig
        this.secondArg = listener
    }

    constructor(target2: io.bidmachine.ads.networks.notsy.b_2?, context: Context?, config: io.bidmachine.ads.networks.notsy.a_2?) {
        this.opcode = 20
        this.target = target2
        this.firstArg = context
        this.secondArg = config
    }

    constructor(target2: io.bidmachine.ads.networks.notsy.i_2?, activity: Activity?, listener: io.bidmachine.ads.networks.notsy.j_2?) {
        this.opcode = 21
        this.target = target2
        this.firstArg = activity
        this.secondArg = listener
    }

    constructor(target2: s_2.c_2?, adParams: s_2.b_2?, format: AdsFormat?) {
        this.opcode = 22
        this.target = target2
        this.firstArg = adParams
        this.secondArg = format
    }

    constructor(target2: UserAgentProvider?, context: Context?, prefs: SharedPreferences?) {
        this.opcode = 23
        this.target = target2
        this.firstArg = context
        this.secondArg = prefs
    }

    constructor(url: String?, headers: Map<*, *>?, body: String?) {
        this.opcode = 24
        // Unlike the other constructors, the receiver slot holds the headers map, while the URL is
        // stored last and the body in the middle. The else branch unpacks them as URL, headers and
        // body.
        this.target = headers
        this.firstArg = body
        this.secondArg = url
    }

    /**
     * The unchecked suppression covers the generic casts, such as the onResult function in branch
     * 7 and the headers map in the else branch. Those casts are not checked when they run, so a
     * wrong element type would only fail later, where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The receiver is cast to a nullable type in every branch that passes it as an argument,
        // so a null receiver does not throw at this point. Branches 4, 5, 6, 7 and 17 call members
        // on the receiver and need it to be non-null.
        when (this.opcode) {
            0 -> {
                // Opcodes 0 to 3 call static notify helpers on the billing proxy classes. The
                // proxy is passed in as an argument rather than used as the receiver.
                GoogleConsumePurchaseListenerProxy.notifyConsumeResult(this.target as GoogleConsumePurchaseListenerProxy?, this.firstArg as BillingResult?, this.secondArg as String?)
            }
            1 -> {
                GoogleProductDataListenerProxy.notifyProductData(this.target as GoogleProductDataListenerProxy?, this.firstArg as BillingResult?, this.secondArg as List<*>?)
            }
            2 -> {
                GooglePurchaseDataListenerProxy.notifyPurchaseData(this.target as GooglePurchaseDataListenerProxy?, this.firstArg as BillingResult?, this.secondArg as List<*>?)
            }
            3 -> {
                GooglePurchasesUpdatedListenerProxy.notifyPurchasesUpdated(this.target as GooglePurchasesUpdatedListenerProxy?, this.firstArg as BillingResult?, this.secondArg as List<*>?)
            }
            // The cast to a non-null manager means a task built with a null manager throws when it
            // runs. The purchase data and type may be null and are passed on unchanged.
            4 -> {
                (this.target as PurchaseRestoreManager).savePurchase(this.firstArg as PurchaseData?, this.secondArg as String?)
            }
            5 -> {
                // Branch 5 logs ad parameters for the unit and then hands impression data to the
                // registered revenue listeners.
                val adRevenueManager = this.target as AdRevenueManager
                val adUnitId = this.secondArg as String?
                val extras = this.firstArg as Bundle?
                try {
                    // A null id, or one missing from the configured ad units, gives null here, and
                    // then no parameters are logged. Listener notification below goes ahead either
                    // way.
                    val unit = ConfigRepository.InstanceHolder.instance.adUnits[adUnitId]
                    if (unit != null && extras != null) {
                        // getString with a default gives an empty value, not null, when the extras
                        // lack one of these keys.
                        Logger2.putParam("ad_unit_id", extras.getString("secondary_ad_unit_id", ""))
                        Logger2.putParam("ad_network", extras.getString("secondary_network", ""))
                        Logger2.putParam("ad_type", unit.adType.value)
                        Logger2.putParam("ad_creative_id", extras.getString("creative_id", ""))
                        // The country comes from the SIM, read through the application held by the
                        // lifecycle manager.
                        Logger2.putParam("country", DeviceInfo.getSimCountryCode(AppLifecycleManager.InstanceHolder.instance.application))
                    }
                } catch (ignored: Throwable) {
                    // Any failure while reading the config or the extras is printed and swallowed,
                    // so it cannot stop the listeners from being notified.
                    ignored.printStackTrace()
                }
                // The revenue data is built only when at least one listener is registered. With no
                // listeners, this branch does nothing beyond logging the parameters.
                if (!adRevenueManager.listeners.isEmpty()) {
                    val adRevenueData = AdRevenueData.create(adUnitId)
                    if (AdUtils.debug) {
                        // The result line is written only when the debug flag of AdUtils is on.
                        Logger2.log("ADSDK.AdRevenueManager", "onAdImpression result: $adRevenueData")
                    }
                    for (listener in adRevenueManager.listeners) {
                        // Listeners are called in list order on whatever thread runs this task. An
                        // exception from one listener leaves the listeners after it without a
                        // call.
                        listener.onAdImpression(adRevenueData)
                    }
                }
            }
            6 -> {
                // Branch 6 rebuilds the puzzle board. It places and sizes pieces, checks the piece
                // count, sets up the tray adapter and touch handling, pulls shown pieces back
                // inside the board, and re-aligns grouped pieces.
                val puzzleGameFragment = this.target as PuzzleGameFragment
                val layoutManager = this.firstArg as LinearLayoutManager?
                val gestureDetector = this.secondArg as GestureDetector?

                puzzleGameFragment.gameSession.activityRef = WeakReference(puzzleGameFragment)

                // Place every piece on its layout at the board scale
                val session = puzzleGameFragment.gameSession
                val puzzleImage = puzzleGameFragment.puzzleImageView
                val boardLayout = puzzleGameFragment.puzzleLayout
                val placedLayout = puzzleGameFragment.solidLayout
                // Emptying and refilling both layouts happen under the session lock. Other code
                // that synchronizes on the session therefore never sees pieces half placed.
                synchronized(session) {
                    // Both layouts are cleared first, so each piece is added exactly once below,
                    // to one layout or the other.
                    boardLayout.removeAllViews()
                    placedLayout.removeAllViews()
                    val scale = session.state.scale
                    // The sort works on a copy, so the order of state.pieces, which group and tray
                    // indices refer to, is left unchanged. The sorted order decides the add order,
                    // and a FrameLayout draws later children over earlier ones.
                    val sortedPieces = ArrayList(session.state.pieces)
                    Collections.sort(sortedPieces, n_2.h)
                    for (pieceView in sortedPieces) {
                        // The stored origin is shifted by the image view's left and top inside its
                        // parent. That offset is applied to the origin fields themselves, not to a
                        // local copy.
                        pieceView.originX += puzzleImage.getLeft()
                        pieceView.originY += puzzleImage.getTop()
                        // A view can have only one parent, so a piece still attached elsewhere
                        // must be detached before addView. If detaching fails, the failure is
                        // recorded to Crashlytics and the add is still attempted.
                        if (pieceView.getParent() != null) {
                            try {
                                (pieceView.getParent() as ViewGroup).removeView(pieceView)
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                        // Pieces with snapEnabled go to the board layout. All others go to the
                        // placed layout.
                        if (pieceView.snapEnabled) {
                            boardLayout.addView(pieceView)
                        } else {
                            placedLayout.addView(pieceView)
                        }
                        val layoutParams = pieceView.getLayoutParams() as FrameLayout.LayoutParams
                        val cellWidth = pieceView.gridX
                        // The base size is the grid cell size times the board scale, with width
                        // and height worked out separately.
                        var width = cellWidth * scale
                        var height = pieceView.gridY * scale
                        val sourceWidth = pieceView.correctX
                        // When the source size is one more than twice the cell size, the width is
                        // corrected to half the source size, scaled. For example, with gridX 50,
                        // correctX 101 and scale 2, the width is first 100 and becomes 100 × 101 /
                        // 100 = 101.
                        if (cellWidth < sourceWidth && abs(cellWidth * 2 - sourceWidth) == 1) {
                            width = width * pieceView.correctX / (pieceView.gridX * 2)
                        }
                        val cellHeight = pieceView.gridY
                        val sourceHeight = pieceView.correctY
                        // The same one-pixel correction is applied to the height, using gridY and
                        // correctY.
                        if (cellHeight < sourceHeight && abs(cellHeight * 2 - sourceHeight) == 1) {
                            height = height * pieceView.correctY / (pieceView.gridY * 2)
                        }
                        // The layout size truncates the exact float size. The exact values are
                        // kept in scaledWidth and scaledHeight.
                        val widthPx = width.toInt()
                        layoutParams.width = widthPx
                        val heightPx = height.toInt()
                        layoutParams.height = heightPx
                        pieceView.scaledHeight = height
                        pieceView.scaledWidth = width
                        // The ratios keep the fraction lost to truncation. For example, a width of
                        // 101.6 gives widthPx 101 and a ratio of about 1.006.
                        pieceView.widthRatio = width / widthPx
                        pieceView.heightRatio = height / heightPx
                        val posX = pieceView.originX
                        // endX and endY are the right and bottom edges, worked out from the
                        // truncated integer size in the same coordinates as the shifted origin.
                        pieceView.endX = widthPx + posX
                        val posY = pieceView.originY
                        pieceView.endY = heightPx + posY
                        // Fixed pieces sit at their stored position. Movable pieces use
                        // lastX and lastY only when on the board; otherwise their margins
                        // keep whatever the params already hold.
                        if (!pieceView.snapEnabled) {
                            layoutParams.leftMargin = posX
                            layoutParams.topMargin = posY
                        } else if (pieceView.selected) {
                            layoutParams.leftMargin = pieceView.lastX
                            layoutParams.topMargin = pieceView.lastY
                        }
                        pieceView.setLayoutParams(layoutParams)
                        // The new params are applied first, and then the piece is told that its
                        // layout changed.
                        pieceView.onLayoutUpdated()
                    }
                }

                // Failures in this check are recorded to Crashlytics and do not set dataError.
                try {
                    val state = puzzleGameFragment.gameSession.state
                    val columns = state.columns
                    val rows = state.rows
                    // The board needs exactly rows × columns pieces. For example, 5 columns and 4
                    // rows need 20, and any other count marks the data as bad.
                    if (state.pieces.size != rows * columns) {
                        puzzleGameFragment.dataError = true
                    } else {
                        val set = HashSet<Int?>()
                        var i = 0
                        while (i < puzzleGameFragment.puzzleLayout.getChildCount()) {
                            val view = puzzleGameFragment.puzzleLayout.getChildAt(i)
                            if (view is JigsawPieceView) {
                                val jigsawPieceView = view
                                if (jigsawPieceView.snapEnabled) {
                                    val pieceIndex = jigsawPieceView.row * columns + jigsawPieceView.column
                                    if (!set.contains(pieceIndex)) {
                                        set.add(pieceIndex)
                                    }
                                }
                            }
                            i++
                        }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // With bad data, onDataError runs and the adapter, touch, inset and clamping setup
                // is skipped. The group re-alignment after this block still runs.
                if (puzzleGameFragment.dataError) {
                    puzzleGameFragment.onDataError()
                } else {
                    // The tick time is reset to now, so the next elapsed-time step starts from the
                    // moment the board is ready.
                    puzzleGameFragment.gameSession.state.lastTickMillis = System.currentTimeMillis()

                    // The bounds centre the image inside the board layout. For example, a layout
                    // 1080 wide with an image 900 wide gives left 90 and right 990. Only the image
                    // width is stored alongside the edges.
                    val bounds = session.bounds
                    if (bounds != null) {
                        bounds.left =
                            (puzzleGameFragment.puzzleLayout.getWidth() - puzzleGameFragment.puzzleImageView.getWidth()) / 2
                        bounds.top =
                            (puzzleGameFragment.puzzleLayout.getHeight() - puzzleGameFragment.puzzleImageView.getHeight()) / 2
                        bounds.right = bounds.left + puzzleGameFragment.puzzleImageView.getWidth()
                        bounds.bottom = bounds.top + puzzleGameFragment.puzzleImageView.getHeight()
                        bounds.imageWidth = puzzleGameFragment.puzzleImageView.getWidth()
                    }

                    // Reorder the tray by the saved order when that order covers exactly the tray pieces
                    // Reordering needs the distinct saved indices to number as many as the tray
                    // pieces and to include each piece's column * columns + row. For example,
                    // column 2, row 3 with 8 columns is 19. Otherwise the tray order and visible
                    // list stay as they were.
                    if (!session.isNewGame) {
                        // The reorder runs under the session lock because it clears and refills
                        // the shared tray list.
                        synchronized(session) {
                            val visiblePieces = ArrayList<JigsawPieceView>()
                            // Building a set removes duplicate indices, so the size test compares
                            // distinct saved indices with the number of tray pieces.
                            val orderSet = HashSet(session.state.trayOrder)
                            if (orderSet.size == session.state.solidPieces.size) {
                                var allListed = true
                                for (pieceView in session.state.solidPieces) {
                                    if (!orderSet.contains(pieceView.column * session.state.columns + pieceView.row)) {
                                        allListed = false
                                        break
                                    }
                                }
                                if (allListed) {
                                    session.state.solidPieces.clear()
                                    // The tray list is refilled in saved order, using getPieceAt
                                    // for each stored index.
                                    for (index in session.state.trayOrder) {
                                        session.state.solidPieces.add(session.getPieceAt(index))
                                    }
                                    for (pieceView in session.state.solidPieces) {
                                        // Only pieces flagged as moved, in the new tray order,
                                        // become the movable list the adapter receives.
                                        if (pieceView.moved) {
                                            visiblePieces.add(pieceView)
                                        }
                                    }
                                    session.state.movablePieces = visiblePieces
                                }
                            }
                        }
                    }

                    // The adapter is built after the reorder so that it sees the final tray and
                    // movable lists. The layout manager from this task is handed to it here.
                    val pieceAdapter =
                        PieceAdapter(session.screenAdapter.pieceItemHeight, session.state.solidPieces, session.state.movablePieces, layoutManager, puzzleGameFragment)

                    puzzleGameFragment.pieceAdapter = pieceAdapter
                    pieceAdapter.scale = puzzleGameFragment.gameSession.maxPieceSize

                    // Attaching the adapter makes the tray recycler show the pieces from the lists
                    // above.
                    puzzleGameFragment.pieceRecycler.setAdapter(pieceAdapter)

                    // One touch listener, built around the task's gesture detector, is shared by
                    // all board pieces in the loop below.
                    puzzleGameFragment.pieceTouchListener =
                        PieceTouchListener(puzzleGameFragment, gestureDetector)

                    for (pieceView in puzzleGameFragment.gameSession.state.pieces) {
                        // Only pieces flagged as selected are shown. The rest are set to GONE, so
                        // they take no layout space.
                        pieceView.setVisibility(if (pieceView.selected) View.VISIBLE else View.GONE)
                        if (pieceView.snapEnabled) {
                            pieceView.setOnTouchListener(puzzleGameFragment.pieceTouchListener)
                            // With rotation turned off, board pieces get their transform restored
                            // before play starts.
                            if (!puzzleGameFragment.gameSession.state.rotationEnabled) {
                                pieceView.restoreTransform()
                            }
                        }
                    }

                    // The inset is the screen height minus the window's decor view height. For
                    // example, 2400 − 2280 gives 120. A negative difference is clamped to 0.
                    session.bottomInset =
                        DisplayUtils.getScreenHeight(puzzleGameFragment.requireActivity()) - puzzleGameFragment.requireActivity()
                            .getWindow().getDecorView().getHeight()
                    if (session.bottomInset < 0) {
                        session.bottomInset = 0
                    }
                    val jigsawBoardLayout = puzzleGameFragment.puzzleLayout
                    try {
                        // Move shown movable pieces and their groups back inside the board
                        if (session.state.solidPieces.size != session.state.pieces.size) {
                            // zs marks the indices already handled, so each group is clamped and
                            // shifted once, not once per member.
                            val zs = BooleanArray(session.state.pieces.size)

                            for (i in 0 until session.state.pieces.size) {
                                val pieceView2 = session.state.pieces[i]
                                if (pieceView2.selected && pieceView2.snapEnabled) {
                                    if (zs[i]) continue
                                    // Each shown board piece must have a groups entry. A missing
                                    // one throws, the failure is recorded below, and the pieces
                                    // after it are left unclamped.
                                    val pieces = session.state.groups[i]!!
                                    val currentGroup = ArrayList<JigsawPieceView>()
                                    // A group of one or fewer indices is treated as the piece
                                    // alone. Larger groups gather all their members and mark them
                                    // done.
                                    if (pieces.size <= 1) {
                                        currentGroup.add(pieceView2)
                                    } else {
                                        for (pieceIndex in pieces) {
                                            currentGroup.add(session.state.pieces[pieceIndex])
                                            zs[pieceIndex] = true
                                        }
                                    }

                                    // clampToLayout gives the offset needed to bring the group
                                    // inside the board layout, or null when no shift is needed.
                                    val result: PieceOffset? =
                                        PieceBoundsChecker.clampToLayout(currentGroup, jigsawBoardLayout, session)
                                    if (result != null) {
                                        // The whole group shifts by the same offset, so its
                                        // members keep their positions relative to one another.
                                        session.animateShift(
                                            currentGroup,
                                            result.offsetX,
                                            result.offsetY,
                                            false
                                        )
                                    }
                                } else {
                                    // Pieces that are hidden or not on the board are marked
                                    // handled without being clamped.
                                    zs[i] = true
                                }
                            }
                        }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }

                // Re-attach grouped pieces; rotated groups whose offsets no longer match are reset to 0 degrees first
                val groupsMap = session.state.groups
                if (groupsMap != null && !groupsMap.isEmpty()) {
                    // The same index set appears under every member of its group. Collecting the
                    // sets into a HashSet keeps one copy per group, and single pieces are left
                    // out.
                    val expectedGroupFingerprints = HashSet<HashSet<Int>>()
                    for (expectedIndices in session.state.groups.values) {
                        if (expectedIndices != null && expectedIndices.size > 1) {
                            expectedGroupFingerprints.add(expectedIndices)
                        }
                    }

                    if (!expectedGroupFingerprints.isEmpty()) {
                        val pieceViews = session.state.pieces
                        // With rotation turned off, every group is re-aligned to its anchor
                        // without any geometry check.
                        if (!session.state.rotationEnabled) {
                            for (indices in expectedGroupFingerprints) {
                                val indicesList = ArrayList<Int?>(indices)
                                // The anchor is whichever index the set yields first. The other
                                // members take their position from it.
                                val anchor = pieceViews[indicesList[0]!!]!!
                                // The anchor's translation is committed and its transform restored
                                // before its params are read. alignWith then works from its
                                // settled layout.
                                anchor.commitTranslation()
                                anchor.restoreTransform()
                                val params =
                                    anchor.getLayoutParams() as FrameLayout.LayoutParams
                                for (j in 1..<indicesList.size) {
                                    pieceViews[indicesList[j]!!]!!.alignWith(params, anchor)
                                }
                            }
                        } else {
                            for (indices in expectedGroupFingerprints) {
                                val indicesList = ArrayList<Int?>(indices)
                                val anchor = pieceViews[indicesList[0]!!]!!
                                // Kotlin's % keeps the sign of the rotation, so 360 or 720 counts
                                // as unrotated. A value such as −90 gives −90 and reaches the else
                                // case below.
                                if (anchor.rotation % 360 == 0) {
                                    anchor.commitTranslation()
                                    anchor.restoreTransform()
                                    val params =
                                        anchor.getLayoutParams() as FrameLayout.LayoutParams
                                    for (j in 1..<indicesList.size) {
                                        pieceViews[indicesList[j]!!]!!.alignWith(params, anchor)
                                    }
                                } else {
                                    var needsFix = false
                                    for (j in 1..<indicesList.size) {
                                        val other = pieceViews[indicesList[j]!!]!!
                                        // dx and dy are the actual distances between the two
                                        // stored origins.
                                        val dx = abs((anchor.originX - other.originX).toDouble()).toFloat()
                                        val dy = abs((anchor.originY - other.originY).toDouble()).toFloat()

                                        val dxDistance: Float
                                        val dyDistance: Float

                                        // The expected distances come from lastX, lastY and the
                                        // scaled sizes, adjusted for how a quarter turn or half
                                        // turn swaps and shifts the piece's extent.
                                        when (anchor.rotation % 360) {
                                            90 -> {
                                                dxDistance =
                                                    abs(
                                                        (other.lastY + (other.scaledHeight - other.scaledWidth) * 0.5f) -
                                                                anchor.lastY - (anchor.scaledHeight - anchor.scaledWidth) * 0.5f
                                                    )
                                                dyDistance =
                                                    abs(
                                                        (other.lastX + (other.scaledHeight + other.scaledWidth) * 0.5f) -
                                                                anchor.lastX - (anchor.scaledHeight + anchor.scaledWidth) * 0.5f
                                                    )
                                            }

                                            180 -> {
                                                // At 180 degrees the far edges are compared. For
                                                // example, other.lastX 300 with width 100 against
                                                // anchor.lastX 100 with width 100 expects a dx of
                                                // 200.
                                                dxDistance = abs(other.lastX + other.scaledWidth - anchor.lastX - anchor.scaledWidth)
                                                dyDistance = abs(other.lastY + other.scaledHeight - anchor.lastY - anchor.scaledHeight)
                                            }

                                            270 -> {
                                                dxDistance =
                                                    abs(
                                                        (other.lastY + (other.scaledWidth + other.scaledHeight) * 0.5f) -
                                                                anchor.lastY - (anchor.scaledWidth + anchor.scaledHeight) * 0.5f
                                                    )
                                                dyDistance =
                                                    abs(
                                                        (other.lastX + (other.scaledWidth - other.scaledHeight) * 0.5f) -
                                                                anchor.lastX - (anchor.scaledWidth - anchor.scaledHeight) * 0.5f
                                                    )
                                            }

                                            else -> {
                                                // Any other angle expects zero distance, so such a
                                                // group passes only if the origins lie within 2
                                                // pixels of each other.
                                                dxDistance = 0f
                                                dyDistance = 0f
                                            }
                                        }

                                        // A difference of 2 pixels or more on either axis, for any
                                        // one member, marks the group for reset.
                                        if (abs(dxDistance - dx) >= 2 ||
                                            abs(dyDistance - dy) >= 2
                                        ) {
                                            needsFix = true
                                            break
                                        }
                                    }

                                    // A failing group is snapped to 0 degrees at once, through a
                                    // zero-length animation and the stored rotation, and then
                                    // re-aligned to the anchor. A group that passes keeps its
                                    // rotation and is left as it is.
                                    if (needsFix) {
                                        for (j in indicesList.indices) {
                                            val fixPiece = pieceViews[indicesList[j]!!]!!
                                            fixPiece.animate().rotation(0f).setDuration(0).start()
                                            fixPiece.rotation = 0
                                        }
                                        anchor.commitTranslation()
                                        anchor.restoreTransform()
                                        val params =
                                            anchor.getLayoutParams() as FrameLayout.LayoutParams
                                        for (j in 1..<indicesList.size) {
                                            pieceViews[indicesList[j]!!]!!.alignWith(params, anchor)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            7 -> {
                // Branch 7 looks among the visible grid items for the picture with the given id
                // and reports the screen rectangle of its content view.
                val myWorkPuzzlesFragment = this.target as MyWorkPuzzlesFragment
                val picId = this.secondArg as String?
                val onResult = this.firstArg as Function1<Rect?, Unit>
                // The first visible position doubles as the loop cursor and moves forward until it
                // reaches the last visible position.
                var firstVisibleItemPosition = myWorkPuzzlesFragment.gridManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = myWorkPuzzlesFragment.gridManager.findLastVisibleItemPosition()

                // With no visible items both positions are RecyclerView.NO_POSITION (-1). That
                // case skips the search and reports null.
                if (firstVisibleItemPosition >= 0 && firstVisibleItemPosition <= lastVisibleItemPosition) {
                    while (true) {
                        // The adapter is looked up again on every pass and must be a
                        // PictureAdapter, or the cast throws.
                        val adapter = (myWorkPuzzlesFragment.requireView().findViewById<View>(com.minovex.game.mobile.R.id.recycler_view) as RecyclerView).getAdapter()
                        // Items are matched by comparing the picture id with each visible
                        // picture's id.
                        if (picId == (adapter as PictureAdapter).getPictureAt(firstVisibleItemPosition).id) {
                            val itemViewByPosition =
                                myWorkPuzzlesFragment.gridManager.findViewByPosition(firstVisibleItemPosition)
                            // The grid scrolls the matched item to the top with an offset of 20
                            // pixels before its position is measured.
                            myWorkPuzzlesFragment.gridManager.scrollToPositionWithOffset(
                                firstVisibleItemPosition,
                                20
                            )
                            // If no view is bound at that position, the branch returns without
                            // calling onResult at all, so the caller gets neither a rectangle nor
                            // null.
                            if (itemViewByPosition != null) {
                                val viewById = itemViewByPosition.findViewById<View>(R.id.recommend_content_view)
                                val iArr: IntArray = IntArray(2)
                                // The rectangle is in screen coordinates: the view's location on
                                // screen plus its width and height.
                                viewById.getLocationOnScreen(iArr)
                                onResult.invoke(
                                    Rect(
                                        iArr[0],
                                        iArr[1],
                                        iArr[0] + viewById.getWidth(),
                                        iArr[1] + viewById.getHeight()
                                    )
                                )
                            }
                            // Returning here ends run, so the null callback after the loop is not
                            // reached.
                            return
                        }
                        // The loop ends after checking the last visible position, with no match
                        // found.
                        if (firstVisibleItemPosition == lastVisibleItemPosition) {
                            break
                        }
                        firstVisibleItemPosition++
                    }
                }
                // Null means no visible item matched picId, or no items were visible.
                onResult.invoke(null)
            }
            8 -> {
                // Opcodes 8 to 23 cast the receiver and arguments back to the types their
                // constructor took and pass all three to one static helper.
                SmaatoSdkRepository.l(this.target as SmaatoSdkRepository?, this.secondArg as String?, this.firstArg as Consumer<*>?)
            }
            9 -> {
                // Opcodes 9 and 10 hand a shared AtomicReference to a helper together with a
                // supplier, and with an AtomicBoolean for 9 or a CountDownLatch for 10.
                Threads.a(
                    this.target as AtomicReference<*>?,
                    this.firstArg as Supplier<*>?,
                    this.secondArg as AtomicBoolean?
                )
            }
            10 -> {
                Threads.d(
                    this.target as AtomicReference<*>?,
                    this.firstArg as NullableSupplier<*>?,
                    this.secondArg as CountDownLatch?
                )
            }
            11 -> {
                // Opcodes 11 and 13 pass a listener and the error to notification helpers. One
                // uses the interstitial listener type and the other the rewarded listener type.
                EventListenerNotifications.e(this.target as EventListenerNotifications?, this.firstArg as EventListener?, this.secondArg as Throwable?)
            }
            12 -> {
                NativeAdRepository.p(this.target as NativeAdRepository?, this.firstArg as Uri?, this.secondArg as ImageView?)
            }
            13 -> {
                RewardedAdEventListenerNotifications.f(this.target as RewardedAdEventListenerNotifications?, this.firstArg as com.smaato.sdk.rewarded.EventListener?, this.secondArg as Throwable?)
            }
            14 -> {
                MraidPresenterImpl.a(this.target as MraidPresenterImpl?, this.firstArg as View?, this.secondArg as Context?)
            }
            15 -> {
                VideoAdResponseParser.a(this.target as VideoAdResponseParser?, this.firstArg as InputStream?, this.secondArg as BlockingQueue<*>?)
            }
            16 -> {
                VastEventTracker.b(this.target as VastEventTracker?, this.firstArg as Tracking?, this.secondArg as PlayerState?)
            }
            17 -> {
                // Branch 17 ends a failed report. It clears the reporter's in-progress flag,
                // passes the callback to Objects.onNotNull, and logs the URL.
                val vastErrorReporter = this.target as VastErrorReporter
                val callback = this.firstArg as Runnable?
                val url = this.secondArg as String?
                vastErrorReporter.inProgress.set(false)
                // onNotNull receives the callback, which may be null, along with
                // ErrorMessages.runTask.
                com.smaato.sdk.core.util.Objects.onNotNull(callback, ErrorMessages.runTask)
                // The URL is appended to the message as a string, so a null URL shows up as the
                // text null.
                vastErrorReporter.logger.error(LogDomain.VAST, "Seems to be an invalid URL: " + url)
            }
            18 -> {
                f_2.a_2.c(this.target as f_2.a_2?, this.firstArg as f_2?, this.secondArg as Exception?)
            }
            19 -> {
                // Opcodes 19 to 23 forward a context, config, activity, listener, format or
                // preferences to their helpers, with the receiver first as stored.
                io.bidmachine.j_2.a(
                    this.target as Context?,
                    this.firstArg as AnalyticsConfig?,
                    this.secondArg as InitializeListener?
                )
            }
            20 -> {
                io.bidmachine.ads.networks.notsy.b_2.b(
                    this.target as io.bidmachine.ads.networks.notsy.b_2?,
                    this.firstArg as Context?,
                    this.secondArg as io.bidmachine.ads.networks.notsy.a_2?
                )
            }
            21 -> {
                io.bidmachine.ads.networks.notsy.i_2.c(
                    this.target as io.bidmachine.ads.networks.notsy.i_2?,
                    this.firstArg as Activity?,
                    this.secondArg as io.bidmachine.ads.networks.notsy.j_2?
                )
            }
            22 -> {
                s_2.c_2.a(this.target as s_2.c_2?, this.firstArg as s_2.b_2?, this.secondArg as AdsFormat?)
            }
            23 -> {
                UserAgentProvider.a(this.target as UserAgentProvider?, this.firstArg as Context?, this.secondArg as SharedPreferences?)
            }
            else -> {
                // Opcode 24, and any other value not matched above, lands here. It passes the URL,
                // the headers and then the body, unpacked from the constructor's reordered fields.
                // The headers cast to a String map is unchecked.
                PNHttpClient.d(this.secondArg as String?, this.target as Map<String, String>?, this.firstArg as String?)
            }
        }
    }
}
