/*
 * Packs an object to act on and an argument into one Runnable, so that many different deferred
 * actions can be posted through a single class. Each constructor overload fixes actionId from its
 * argument types, and run() switches on that id and casts receiver and payload back to the types
 * that constructor took. Most branches forward both values to a static helper on an ad SDK class.
 * The puzzle branches read FragmentStack, the database repository and global counters, and then
 * either highlight the finished picture on the screen below or save game progress.
 */
package app.adsdk

import analytics.EventUtil
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.minovex.game.mobile.R
import com.minovex.game.mobile.data.entity.Library_Key
import com.minovex.game.mobile.data.entity.PictureEntity
import com.minovex.game.mobile.func.MainActivity
import com.minovex.game.mobile.func.game.bean.JPGlobalState
import com.mobilefuse.sdk.MobileFuseOmniAd
import com.oakever.pad.jigsaw.R as PadR
import com.smaato.sdk.banner.viewmodel.BannerViewModel
import com.smaato.sdk.banner.widget.BannerView
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler
import com.smaato.sdk.core.linkhandler.IntentLauncher
import com.smaato.sdk.core.linkhandler.LinkHandler
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.network.Callback
import com.smaato.sdk.core.network.Response
import com.smaato.sdk.core.network.f_2
import com.smaato.sdk.core.util.Intents
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.core.violationreporter.AdQualityViolationReporter
import com.smaato.sdk.interstitial.InterstitialRequestError
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdViewModel
import com.smaato.sdk.nativead.repository.NativeAdRepository
import com.smaato.sdk.nativead.view.RendererHelper
import com.smaato.sdk.rewarded.EventListener
import com.smaato.sdk.rewarded.RewardedRequestError
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView
import com.smaato.sdk.video.vast.tracking.VastBeaconTracker
import com.smaato.sdk.video.vast.tracking.VastErrorTracker
import app.daily.DailyDetailFragment
import app.daily.DailyDialogFragment
import app.discovery.DiscoveryFragment
import error.VastErrorReporter
import app.analytics.event.AnalyticsEvent
import events.SimpleEvent
import app.jigsaw.game.PuzzleGameFragment
import library.LibraryBannerAdapter
import library.LibraryFragment
import library.ListItem
import lifecycle.AppLifecycleState
import app.main.MainFragment
import app.mywork.MyWorkFragment
import app.mywork.MyWorkPuzzlesFragment
import notifier.ValueNotifier
import app.packdetail.PackDetailFragment
import app.packdetail.PictureAdapter
import ads.sdk2.AdPlacement
import app.puzzle.PuzzleBoard
import app.puzzle.PuzzleSaveTask
import app.remoteconfig.AdRemoteConfig
import app.remoteconfig.AbsRemoteConfig as RequestConfig
import app.level.repository.JPDatabaseRepository
import app.analytics.Analytics
import ads.strategy.AdLoadStrategy as AdStrategy
import app.fragment.PageTracker
import app.ui2.findCurrentFragment
import app.gameload.Resource as DataState
import app.gameload.FragmentStack
import app.gameload.ThreadPools

// Runnable that performs one of several posted actions, selected by actionId.
class ActionRunnable : Runnable {
    /**
     * One of the RUN_ ids in the companion. Only the constructors set it, and run() reads it to
     * pick a branch, so each id is always paired with the argument types of exactly one
     * constructor.
     */
    val actionId: Int
    /**
     * Typed Any so that every overload can share the field. It is cast back to its real type in
     * run().
     */
    val receiver: Any
    /**
     * Nullable because some overloads accept a nullable list, bitmap or value, and the
     * ValueNotifier overload accepts anything at all.
     */
    val payload: Any?

    constructor(receiver: AdsManager, placementId: String) {
        // run() passes this placement id to AdsManager.load.
        this.actionId = RUN_ADSMANAGER
        this.receiver = receiver
        this.payload = placementId
    }

    /**
     * run() calls innerLoad on the strategy with this placement and true as its second argument.
     */
    constructor(ad: AdStrategy, adPlacement: AdPlacement) {
        this.actionId = RUN_ADSTRATEGY
        this.receiver = ad
        this.payload = adPlacement
    }

    /**
     * Defers a remote-config fetch. run() builds the config from state.sdk at execution time, not
     * at construction time.
     */
    constructor(state: AppLifecycleState, callback: RequestConfig.Callback2) {
        this.actionId = RUN_REMOTE_CONFIG_FETCH
        this.receiver = state
        this.payload = callback
    }

    /**
     * Used when a game ends. run() reports a click, locks the activity for this fragment and
     * highlights the finished picture on the screen below it in the stack.
     */
    constructor(fragment: PuzzleGameFragment, targetActivity: MainActivity) {
        this.actionId = RUN_PUZZLE_GAME_FRAGMENT
        this.receiver = fragment
        this.payload = targetActivity
    }

    /**
     * run() clears the game fragment's isAnimating flag, but only once pageTracker.state is zero
     * or less.
     */
    constructor(uiImp: PuzzleGameFragment.PieceAnimation.EndListener, pageTracker: PageTracker) {
        this.actionId = RUN_PUZZLE_GAME_FRAGMENT_PRI
        this.receiver = uiImp
        this.payload = pageTracker
    }

    /**
     * Carries the serialized board text that run() stores in this puzzle's content row.
     */
    constructor(puzzle: PuzzleBoard, data: String) {
        this.actionId = RUN_PUZZLE_BOARD
        this.receiver = puzzle
        this.payload = data
    }

    /**
     * run() moves the tab indicator to the fragment's selectedIndex and then makes the tab strip
     * visible.
     */
    constructor(tab: TabLayout, that: DiscoveryFragment) {
        this.actionId = RUN_TAB_LAYOUT
        this.receiver = tab
        this.payload = that
    }

    /**
     * This overload and the RichMediaAdContentView overload both take a View first, so the
     * compile-time type of the second argument decides which id is stored.
     */
    constructor(view: View, lambda: (Rect) -> Unit) {
        this.actionId = RUN_VIEW_LAMBDA
        this.receiver = view
        this.payload = lambda
    }

    constructor(app: MobileFuseOmniAd, state: MobileFuseOmniAd.AdState) {
        this.actionId = RUN_MOBILEFUSEOMNIAD
        this.receiver = app
        this.payload = state
    }

    constructor(c: Consumer<BannerView>, data: BannerView) {
        this.actionId = RUN_BANNER_VIEWMODEL
        this.receiver = c
        this.payload = data
    }

    constructor(c: Consumer<Throwable>, error: Throwable) {
        this.actionId = RUN_SMAATO_SDKREPO_SDK_INIT_ERROR
        this.receiver = c
        this.payload = error
    }

    constructor(handler: AppBackgroundAwareHandler, runnable: Runnable) {
        this.actionId = RUN_APP_BACKGROUND_AWAREHANDLER
        this.receiver = handler
        this.payload = runnable
    }

    constructor(intentLauncher: IntentLauncher, intent: Intent) {
        this.actionId = RUN_INTENTLAUNCHER_LAUNCHER
        this.receiver = intentLauncher
        this.payload = intent
    }

    constructor(linkHandler: LinkHandler, linkHandlerList: List<LinkHandler>?) {
        this.actionId = RUN_LINKHANDLER_LIST
        this.receiver = linkHandler
        this.payload = linkHandlerList
    }

    constructor(smaatoSdkRepository: SmaatoSdkRepository, initializationListenerList: List<Any>?) {
        this.actionId = RUN_SMAATO_SDKREPO_SDK_INIT_LIST
        this.receiver = smaatoSdkRepository
        this.payload = initializationListenerList
    }

    constructor(smaatoSdkRepository: SmaatoSdkRepository, c: Consumer<Boolean>) {
        this.actionId = RUN_SMAATO_SDKREPO_SDK_AVAILABLE
        this.receiver = smaatoSdkRepository
        this.payload = c
    }

    constructor(rc: f_2, cb: Callback) {
        this.actionId = RUN_SMAATO_API_ADRESPONSE
        this.receiver = rc
        this.payload = cb
    }

    constructor(context: Context, intent: Intent) {
        this.actionId = RUN_SMAATO_INTENT
        this.receiver = context
        this.payload = intent
    }

    /**
     * The payload may be any value, including null. run() hands it uncast to
     * ValueNotifier.deliver.
     */
    constructor(am: ValueNotifier, c: Any?) {
        this.actionId = RUN_SMAATO_API
        this.receiver = am
        this.payload = c
    }

    constructor(reporter: AdQualityViolationReporter, url: String) {
        this.actionId = RUN_SMAATO_VIOLATION_REPORTER
        this.receiver = reporter
        this.payload = url
    }

    constructor(
        listenerNotifications: EventListenerNotifications,
        c: Consumer<com.smaato.sdk.interstitial.EventListener>
    ) {
        this.actionId = RUN_SMAATO_INTERSTITIAL_EVENT_LISTENER_NOTIFICATION
        this.receiver = listenerNotifications
        this.payload = c
    }

    constructor(
        listenerNotifications: EventListenerNotifications,
        interstitialRequestError: InterstitialRequestError
    ) {
        this.actionId = RUN_SMAATO_SMAATO_INTERSTITIAL_EVENT_LISTENER_NOTIFICATION
        this.receiver = listenerNotifications
        this.payload = interstitialRequestError
    }

    constructor(a: InterstitialAdViewModel.a, it: Activity) {
        this.actionId = RUN_SMAATO_SMAATO_INTERSTITIAL_SHOW
        this.receiver = a
        this.payload = it
    }

    constructor(view: ImageView, bitmap: Bitmap?) {
        this.actionId = RUN_SMAATO_NATIVEAD_SHOW_IMG
        this.receiver = view
        this.payload = bitmap
    }

    constructor(view: View, rmca: RichMediaAdContentView) {
        this.actionId = RUN_SMAATO_RENDERHELPER
        this.receiver = view
        this.payload = rmca
    }

    constructor(eventListener: EventListener, error: RewardedRequestError) {
        this.actionId = RUN_SMAATO_REWARDEDAD_EVENT_LISTENER_NOTIFICATION
        this.receiver = eventListener
        this.payload = error
    }

    constructor(
        rewardedAdEventListenerNotifications: RewardedAdEventListenerNotifications,
        c: Consumer<EventListener>
    ) {
        this.actionId = RUN_SMAATO_REWARDEDAD_EVENT_LISTENER_NOTIFICATION_AD
        this.receiver = rewardedAdEventListenerNotifications
        this.payload = c
    }

    constructor(beaconTracker: VastBeaconTracker, urls: Set<String>) {
        this.actionId = RUN_SMAATO_BEACON_TRACKER
        this.receiver = beaconTracker
        this.payload = urls
    }

    constructor(tracker: VastErrorTracker, url: String) {
        this.actionId = RUN_SMAATO_ERROR_TRACKER
        this.receiver = tracker
        this.payload = url
    }

    /**
     * run() clears the reporter's isPosted flag and then runs postRunnable on the executing
     * thread.
     */
    constructor(reporter: VastErrorReporter, postRunnable: Runnable) {
        this.actionId = RUN_SMAATO_VAST_REPORTER
        this.receiver = reporter
        this.payload = postRunnable
    }

    /**
     * Every id declared in the companion has a branch. Casts to generic types such as
     * Consumer<BannerView>, List<LinkHandler> or Set<String> check only the raw class, because
     * type arguments are erased at run time.
     */
    override fun run() {
        when (actionId) {
            RUN_TAB_LAYOUT -> {
                val tabLayout = receiver as TabLayout
                val that = payload as DiscoveryFragment
                // The offset 0f puts the indicator fully on that tab, and false skips updating
                // which tab view is drawn as selected.
                tabLayout.setScrollPosition(that.selectedIndex, 0f, false)
                tabLayout.visibility = View.VISIBLE
            }
            // This branch and the other SDK branches pass receiver and payload unchanged to a
            // static helper of the named class, in the order the constructor received them.
            RUN_SMAATO_INTERSTITIAL_EVENT_LISTENER_NOTIFICATION -> EventListenerNotifications.h(receiver as EventListenerNotifications,
                payload as Consumer<com.smaato.sdk.interstitial.EventListener>
            )
            RUN_SMAATO_SMAATO_INTERSTITIAL_EVENT_LISTENER_NOTIFICATION -> EventListenerNotifications.l(receiver as EventListenerNotifications,
                payload as InterstitialRequestError
            )
            RUN_SMAATO_SMAATO_INTERSTITIAL_SHOW -> {
                val arg = receiver as InterstitialAdViewModel.a
                val activity = payload as Activity
                // The delegate and the background colour are read from the captured object when
                // the action runs, not when it was posted.
                arg.`this$0`.interstitialAdDelegate.showAd(activity, arg.backgroundColor)
            }
            RUN_SMAATO_NATIVEAD_SHOW_IMG -> NativeAdRepository.q(receiver as ImageView,
                payload as Bitmap?
            )
            RUN_SMAATO_RENDERHELPER -> RendererHelper.a(receiver as View,
                payload as RichMediaAdContentView
            )
            RUN_SMAATO_REWARDEDAD_EVENT_LISTENER_NOTIFICATION -> RewardedAdEventListenerNotifications.h(
                receiver as EventListener,
                payload as RewardedRequestError
            )
            RUN_SMAATO_REWARDEDAD_EVENT_LISTENER_NOTIFICATION_AD -> RewardedAdEventListenerNotifications.d(
                receiver as RewardedAdEventListenerNotifications,
                payload as Consumer<EventListener>?
            )
            RUN_SMAATO_ERROR_TRACKER -> VastErrorTracker.a(receiver as VastErrorTracker,
                payload as String?
            )
            RUN_SMAATO_BEACON_TRACKER -> {
                VastBeaconTracker.a(
                    receiver as VastBeaconTracker, payload as Set<String>?
                )
            }
            RUN_SMAATO_VAST_REPORTER -> {
                val reporter: VastErrorReporter = receiver as VastErrorReporter
                val postRunnable = payload as Runnable
                // The flag is cleared before postRunnable starts, so it is already false while
                // postRunnable executes and stays false even if postRunnable throws.
                reporter.isPosted.set(false)
                postRunnable.run()
            }
            RUN_SMAATO_INTENT -> Intents.a(receiver as Context, payload as Intent)
            // payload is not cast here, so a null value reaches deliver as is.
            RUN_SMAATO_API -> ValueNotifier.deliver(receiver as ValueNotifier,
                payload
            )
            RUN_SMAATO_VIOLATION_REPORTER -> AdQualityViolationReporter.a(
                receiver as AdQualityViolationReporter,
                payload as String?
            )
            RUN_MOBILEFUSEOMNIAD -> {
                MobileFuseOmniAd.g(
                    receiver as MobileFuseOmniAd,
                    payload as MobileFuseOmniAd.AdState
                )
            }
            RUN_BANNER_VIEWMODEL -> {
                BannerViewModel.j(
                    receiver as Consumer<BannerView>,
                    payload as BannerView
                )
            }
            RUN_APP_BACKGROUND_AWAREHANDLER -> {
                AppBackgroundAwareHandler.a(receiver as AppBackgroundAwareHandler, payload as Runnable)
            }
            RUN_INTENTLAUNCHER_LAUNCHER -> {
                IntentLauncher.a(receiver as IntentLauncher, payload as Intent)
            }
            RUN_LINKHANDLER_LIST -> {
                LinkHandler.c(receiver as LinkHandler, payload as List<LinkHandler>?)
            }
            RUN_SMAATO_SDKREPO_SDK_INIT_LIST -> {
                SmaatoSdkRepository.a(receiver as SmaatoSdkRepository, payload as List<Any>?)
            }
            RUN_SMAATO_SDKREPO_SDK_INIT_ERROR -> {
                SmaatoSdkRepository.i(
                    receiver as Consumer<Throwable>,
                    payload as Throwable
                )
            }
            RUN_SMAATO_SDKREPO_SDK_AVAILABLE -> {
                SmaatoSdkRepository.d(
                    receiver as SmaatoSdkRepository,
                    payload as Consumer<Boolean>
                )
            }
            RUN_SMAATO_API_ADRESPONSE -> {
                val rc =
                    receiver as f_2
                // The callback gets exactly one of two paths from this block: onResponse with the
                // response, or onFailure built from the caught exception.
                val cb = payload as Callback
                try {
                    // call() runs on whatever thread executes this runnable. If it throws an
                    // Exception, no response exists yet and control goes straight to onFailure.
                    val response: Response = rc.call()
                    try {
                        cb.onResponse(rc, response)
                    } catch (e: Throwable) {
                        // The response is closed on the failure path as well. A failure while
                        // closing is attached to e as suppressed, so the original error is the one
                        // that propagates.
                        try {
                            response.close()
                        } catch (ef: Throwable) {
                            e.addSuppressed(ef)
                        }
                        throw e
                    }
                    // The response is closed only after onResponse has returned normally.
                    response.close()
                } catch (e: Exception) {
                    // This handler also catches an Exception rethrown from onResponse or thrown by
                    // the close above, so onFailure can follow an onResponse call that had already
                    // begun. An Error is not caught and leaves run().
                    cb.onFailure(rc, rc.b(e))
                }
            }

            RUN_PUZZLE_GAME_FRAGMENT -> {
                val uiImp: PuzzleGameFragment = receiver as PuzzleGameFragment
                val targetActivity = payload as MainActivity
                EventUtil.reportContentClick(
                    FragmentStack.currentScreenName(),
                    "game_finish_scr",
                    null
                )
                // The activity is locked for this fragment before the screen below is inspected.
                targetActivity.setLockMode(uiImp, true)
                val picId = uiImp.gameEntity.picId
                val fragmentList = FragmentStack.fragmentList
                // The entry at size - 2 is the one just below the top of the stack. For a stack of
                // 3 fragments, index 1 is examined. With one entry or none, nothing is
                // highlighted.
                if (fragmentList.size > 1) {
                    val previous = fragmentList[fragmentList.size - 2]
                    if (previous is PackDetailFragment) {
                        // Only a loaded Success list is searched. Loading or error states leave
                        // nothing highlighted.
                        if (previous.viewModel.paintsMediator.value is DataState.Success<*>) {
                            val value =
                                previous.viewModel.paintsMediator.value as DataState.Success<List<PictureEntity>>
                            for ((i, picture) in value.data.withIndex()) {
                                if (picture.id == picId) {
                                    // The list index i is used directly as the adapter position,
                                    // so this relies on the adapter showing the list in the same
                                    // order. A missing cached view makes the cast throw.
                                    val adapter =
                                        (previous.findCachedView(R.id.recycler_view) as RecyclerView).adapter as PictureAdapter
                                    // selectedPosition and highlightMode are set before
                                    // notifyItemChanged so the rebind of that position reads them.
                                    // The first matching picture returns from run(), so at most
                                    // one cell is refreshed.
                                    adapter.selectedPosition = i
                                    adapter.highlightMode = 1
                                    adapter.notifyItemChanged(i)
                                    return
                                }
                            }
                        }
                    } else if (previous is DailyDialogFragment) {
                        // The current page is cast to DailyDetailFragment without a type check, so
                        // any other page type throws here.
                        val pager = previous.findCachedView(R.id.view_pager) as ViewPager2
                        val curSelFragment = pager.findCurrentFragment(
                            previous.childFragmentManager
                        ) as DailyDetailFragment
                        if (curSelFragment.dailyViewModel.combinedState.value is DataState.Success<*>) {
                            val value =
                                curSelFragment.dailyViewModel.combinedState.value as DataState.Success<List<PictureEntity>>
                            for ((i, picture) in value.data.withIndex()) {
                                if (picture.id == picId) {
                                    val adapter =
                                        (curSelFragment.requireView().findViewById<View>(R.id.recycler_view) as RecyclerView).adapter as PictureAdapter
                                    // Same highlighting as in the pack-detail case, but applied to
                                    // the adapter of the current daily page.
                                    adapter.selectedPosition = i
                                    adapter.highlightMode = 1
                                    adapter.notifyItemChanged(i)
                                    return
                                }
                            }
                        }
                    } else if (previous is MainFragment) {
                        // Only the fragment of the currently selected tab is examined.
                        val fgCur = previous.fragments[previous.selectedTab]
                        if (fgCur is LibraryFragment) {
                            // Positions below 2 are never searched. The search starts at the
                            // larger of 2 and the first visible position: if visible positions are
                            // 0..11 it checks 2..11, and if they are 5..11 it checks 5..11.
                            var start = 2
                            val fstVisiPos = fgCur.gridManager.findFirstVisibleItemPosition()
                            if (fstVisiPos >= 2) {
                                start = fstVisiPos
                            }
                            val lastVisiPos = fgCur.gridManager.findLastVisibleItemPosition()
                            // The comparison is strict, so a single candidate position, for
                            // example first and last both 7, is not searched. An empty grid
                            // reports -1 as the last visible position, which also fails this test.
                            if (start < lastVisiPos) {
                                for (i in start..lastVisiPos) {
                                    val adapter =
                                        (fgCur.requireView().findViewById<View>(R.id.puzzles_rv) as RecyclerView).adapter as LibraryBannerAdapter
                                    val item = adapter.getItemAt(i)
                                    // Only PictureItem entries carry a picture. Other item kinds
                                    // at these positions are skipped.
                                    if (item is ListItem.PictureItem && picId == item.picture.id) {
                                        // LibraryBannerAdapter takes the position in
                                        // highlightedPosition and the value 1 in selectedPosition.
                                        adapter.highlightedPosition = i
                                        adapter.selectedPosition = 1
                                        adapter.notifyItemChanged(i)
                                        return
                                    }
                                }
                            }
                        } else if (fgCur is MyWorkFragment) {
                            val pager = fgCur.findCachedView(R.id.my_work_viewpager) as ViewPager2
                            val curSelFragment = pager.findCurrentFragment(
                                fgCur.childFragmentManager
                            )
                            // Only the puzzles page of My Work is handled. Any other current page
                            // leaves nothing highlighted.
                            if (curSelFragment is MyWorkPuzzlesFragment) {
                                var start = 2
                                val fstVisiPos = curSelFragment.gridManager.findFirstVisibleItemPosition()
                                if (fstVisiPos >= 2) {
                                    start = fstVisiPos
                                }
                                val lastVisiPos = curSelFragment.gridManager.findLastVisibleItemPosition()
                                if (start < lastVisiPos) {
                                    for (i in start..lastVisiPos) {
                                        val adapter =
                                            (curSelFragment.requireView().findViewById<View>(R.id.recycler_view) as RecyclerView).adapter as PictureAdapter
                                        // As in the library case, only visible positions from the
                                        // larger of 2 and the first visible one are compared. The
                                        // first match returns from run().
                                        if (picId == adapter.getPictureAt(i).id) {
                                            adapter.selectedPosition = i
                                            adapter.highlightMode = 1
                                            adapter.notifyItemChanged(i)
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            RUN_PUZZLE_GAME_FRAGMENT_PRI -> {
                val uiImp = receiver as PuzzleGameFragment.PieceAnimation.EndListener
                val pageTracker = payload as PageTracker?
                if (pageTracker!!.state <= 0) {
                    // Writing the flag while holding the tracker's monitor orders the write
                    // against any other code that synchronizes on the same tracker.
                    synchronized(pageTracker) { uiImp.animation.fragment.isAnimating = false }
                }
            }
            RUN_PUZZLE_BOARD -> {
                val puzzle = receiver as PuzzleBoard
                // The board text may be null, and it is stored as is in the content row.
                val data = payload as String?
                try {
                    // Both rows are fetched before anything changes. A failed lookup lands in the
                    // catch below, before any field has been written.
                    val contentEntity = JPDatabaseRepository.getStageDao().getContentByGameId(puzzle.gameEntity.gameId)
                    val stageEntity = JPDatabaseRepository.getStageDao().getStageById(puzzle.gameEntity.picId)
                    contentEntity.content = data
                    puzzle.gameEntity.lastSaveTime = System.currentTimeMillis()
                    // The two timestamps come from separate clock reads, so they can differ by a
                    // few milliseconds.
                    stageEntity.lastSaveTime = System.currentTimeMillis()
                    // A sideWidth of zero or less means the dimensions were never recorded. They
                    // are filled from the board state, so 8 columns and 10 rows give sideWidth 8,
                    // sideHeight 10 and pieceCount 80.
                    if (puzzle.gameEntity.sideWidth <= 0) {
                        puzzle.gameEntity.sideWidth = puzzle.state.columns
                        puzzle.gameEntity.sideHeight = puzzle.state.rows
                        puzzle.gameEntity.pieceCount = puzzle.state.columns * puzzle.state.rows
                    }
                    // The game, stage and content rows are written in one transaction. A database
                    // that is still null throws a NullPointerException, which the catch below
                    // records.
                    JPDatabaseRepository.database!!.runInTransaction(
                        PuzzleSaveTask(puzzle, stageEntity, contentEntity)
                    )
                    if (puzzle.state.completed) {
                        // A null isEverCompleted counts as not completed, so it increments the
                        // counters just as false does.
                        if (stageEntity.isEverCompleted != true) {
                            JPGlobalState.everFinishCount++
                            if (puzzle.gameEntity.pieceCount >= 100) {
                                JPGlobalState.everFinish100Count++
                            }
                        }
                        val collectionId = puzzle.packageId
                        // Puzzles with no package id, or with Library_Key, never trigger the
                        // collection event.
                        if (collectionId != null && collectionId != Library_Key) {
                            if (JPDatabaseRepository.getStageDao()
                                    .countUnfinished(collectionId) == 0
                            ) {
                                val event: AnalyticsEvent = SimpleEvent(2)
                                event.params.putString("collection_id", collectionId)
                                Analytics.logEvent(event)
                            }
                        }
                    }
                    // This check repeats the one above, so the background task also runs for null
                    // or Library_Key packages.
                    if (puzzle.state.completed) {
                        ThreadPools.instance.backgroundPool
                            .execute(com.facebook.appevents.b_2.i)
                    }
                } catch (e: Exception) {
                    // Any Exception from the lookups, the save or the analytics is recorded and
                    // swallowed. In-memory changes made before the failure, such as lastSaveTime
                    // or the dimensions, are kept.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            RUN_REMOTE_CONFIG_FETCH -> {
                val state = receiver as AppLifecycleState
                val callback = payload as RequestConfig.Callback2
                // A new AdRemoteConfig is built on every run, using the ad config from state.
                AdRemoteConfig(state.sdk).fetch(callback)
            }

            RUN_ADSMANAGER -> (receiver as AdsManager).load(payload as String)
            // The placement comes from the payload, and the second argument is always true for
            // posted loads.
            RUN_ADSTRATEGY -> (receiver as AdStrategy).innerLoad(
                payload as AdPlacement,
                true
            )

            RUN_VIEW_LAMBDA -> {
                val view = receiver as View
                val onResult = payload as (Rect) -> Unit
                // view must contain a view with id recommend_content_view, since the result is used
                // without a null check.
                val contentView = view.findViewById<View>(PadR.id.recommend_content_view)
                // getLocationOnScreen fills index 0 with the left x and index 1 with the top y of
                // the view.
                val location = IntArray(2)
                contentView.getLocationOnScreen(location)
                // For a view at (40, 300) of size 200 by 100, this gives Rect(40, 300, 240, 400).
                // A view that has not been laid out yet has width and height 0, which yields an
                // empty rectangle.
                val rectInScreen = Rect(
                    location[0],
                    location[1],
                    location[0] + contentView.width,
                    location[1] + contentView.height
                )
                onResult.invoke(rectInScreen)
            }
        }
    }

    /**
     * The ids are plain private vals, not const. Their values are unique across 0 to 29 although
     * declared out of order. Adding an action needs a new unique value here, a constructor that
     * sets it and a matching branch in run().
     */
    companion object {
        private val RUN_ADSMANAGER = 0
        private val RUN_ADSTRATEGY = 1
        private val RUN_TAB_LAYOUT = 6
        private val RUN_PUZZLE_GAME_FRAGMENT = 3
        private val RUN_REMOTE_CONFIG_FETCH = 2
        private val RUN_PUZZLE_GAME_FRAGMENT_PRI = 4
        private val RUN_PUZZLE_BOARD = 5
        private val RUN_VIEW_LAMBDA = 7
        private val RUN_MOBILEFUSEOMNIAD = 8
        private val RUN_BANNER_VIEWMODEL = 9
        private val RUN_APP_BACKGROUND_AWAREHANDLER = 10
        private val RUN_INTENTLAUNCHER_LAUNCHER = 11
        private val RUN_LINKHANDLER_LIST = 12
        private val RUN_SMAATO_SDKREPO_SDK_INIT_LIST = 13
        private val RUN_SMAATO_SDKREPO_SDK_AVAILABLE = 15
        private val RUN_SMAATO_SDKREPO_SDK_INIT_ERROR = 14
        private val RUN_SMAATO_API_ADRESPONSE = 16
        private val RUN_SMAATO_INTENT = 17
        private val RUN_SMAATO_API = 18
        private val RUN_SMAATO_VIOLATION_REPORTER = 19
        private val RUN_SMAATO_INTERSTITIAL_EVENT_LISTENER_NOTIFICATION = 20
        private val RUN_SMAATO_SMAATO_INTERSTITIAL_EVENT_LISTENER_NOTIFICATION = 21
        private val RUN_SMAATO_SMAATO_INTERSTITIAL_SHOW = 22
        private val RUN_SMAATO_NATIVEAD_SHOW_IMG = 23
        private val RUN_SMAATO_RENDERHELPER = 24
        private val RUN_SMAATO_REWARDEDAD_EVENT_LISTENER_NOTIFICATION = 25
        private val RUN_SMAATO_REWARDEDAD_EVENT_LISTENER_NOTIFICATION_AD = 26
        private val RUN_SMAATO_BEACON_TRACKER = 27
        private val RUN_SMAATO_ERROR_TRACKER = 28
        private val RUN_SMAATO_VAST_REPORTER = 29
    }
}
