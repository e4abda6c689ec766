/*
 * Shows one category's packages in a four-column paged grid. The category ID from the arguments
 * goes into the view model's search query, and the view model's paging data is submitted to the
 * adapter. The adapter's load states decide which view is visible: the loading animation, the
 * grid, the "no packages" panel or the "no network" panel. A page state kept across emissions
 * guides that choice. Two exposure trackers watch the grid; they are paused in onPause and
 * released in onDestroy. View lookups go through a cache that is cleared in onDestroyView.
 */
package app.discovery

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.exposure.ExposureTracker
import app.exposure.PackageExposureCallback
import app.exposure.PackageExposureData
import app.exposure.PackageExposureTracker
import app.gameload.FragmentStack
import app.iap.IapHelper
import app.main.MainFragment
import app.task.ActionRunnable
import app.ui2.BindingObserver
import app.ui2.playLoadingAnimation
import app.ui2.setClickEffect
import app.ui2.stopLoadingAnimation
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.minovex.game.mobile.R
import com.minovex.game.mobile.widget.CommonBtn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CategoryDetailFragment : BaseFragment() {

    companion object {
        /**
         * Value of pageState once the source refresh has finished with at least one item; it is
         * compared against STATE_EMPTY and STATE_LOADING below.
         */
        private const val STATE_DEFAULT = 0
    }
    val viewModel: PackageListViewModel by viewModels()

    private var categoryId: String = ""
    private val STATE_LOADING = 2
    private val STATE_EMPTY = 1
    /**
     * Set when the mediator refresh fails and cleared when it finishes; onResume calls retry while
     * it is set.
     */
    private var hasError = false
    lateinit var helper: ExposureTracker<PackageExposureData>
    lateinit var helper2: ExposureTracker<PackageExposureData>


    lateinit var adapter: DiscoveryPackageAdapter

    // 缓存findViewById的结果
    private val viewCache = mutableMapOf<Int, View>()

    override fun getLayoutId() = R.layout.fragment_category_detail

    override fun initViews(savedInstanceState: Bundle?) {
        // 获取传递的category ID
        try {
            // A missing arguments bundle or "ID" entry throws here; the exception is swallowed and
            // categoryId keeps its initial value.
            categoryId = requireArguments().getString("ID")!!
        } catch (e: Exception) {
        }

        // 设置categoryId到ViewModel
        viewModel.searchQuery.value = categoryId


        // GridLayoutManager is a subclass of LinearLayoutManager, so the cast in the scroll
        // listener below succeeds.
        findViewCached<RecyclerView>(R.id.recycler_view)!!.layoutManager =
            GridLayoutManager(requireContext(), 4)
        adapter = DiscoveryPackageAdapter(PackageDiffCallback(), this, categoryId)
        findViewCached<RecyclerView>(R.id.recycler_view)!!.adapter = adapter
        findViewCached<RecyclerView>(R.id.recycler_view)!!.itemAnimator = null
        // If initViews runs again, the trackers from the earlier call are released before new ones
        // replace them.
        if (::helper.isInitialized) helper.release()
        if (::helper2.isInitialized) helper2.release()
        helper = ExposureTracker(
            findViewCached<RecyclerView>(R.id.recycler_view)!!,
            90,
            PackageExposureCallback(),
            null
        )
        helper2 = PackageExposureTracker.createTracker(findViewCached<RecyclerView>(R.id.recycler_view)!!, null)

        findViewCached<LottieAnimationView>(R.id.progress_view)?.let {
            it.playLoadingAnimation(this)
        }

        // Add scroll listener
        findViewCached<RecyclerView>(R.id.recycler_view)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager =
                    (recyclerView.layoutManager as LinearLayoutManager?) ?: return
                val totalCount = layoutManager.itemCount
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                // Fires when the last visible item is within two of the end. With 40 items,
                // position 38 gives 40 <= 40 and retries; position 37 gives 40 <= 39 and does
                // nothing.
                if (totalCount <= 2 + lastVisiblePosition) {
                    adapter.retry()
                }
            }
        })


        // Start observing when fragment is ready
        viewLifecycleOwner.lifecycleScope.launch {
            // Collect the packages right away unless Discovery is still loading
            if (!DiscoveryFragment.loadingState.value!!) {
                // Data collection starts at once only when Discovery is not loading. Otherwise an
                // observer bound to this fragment is registered, and no collection starts here.
                loadStarted = true
                launch {
                    // collectLatest cancels a pending submitData when a newer PagingData arrives.
                    viewModel.packages.collectLatest {
                        adapter.submitData(it)
                    }
                }
            } else {
                DiscoveryFragment.loadingState.observe(viewLifecycleOwner, BindingObserver(this@CategoryDetailFragment))
            }
            launch {
                // 当前的 pageState，跨多次加载状态保留
                var pageState = STATE_LOADING
                // On each emission pageState is first updated from the source refresh. The
                // mediator refresh then picks which views to show. Example: source NotLoading with
                // 0 items gives STATE_EMPTY, so a mediator Loading shows the animation and hides
                // the grid.
                adapter.loadStateFlow.collectLatest { loadStates ->
                    findViewCached<RecyclerView>(R.id.recycler_view)?.visibility = View.VISIBLE
                    // 更新当前的 pageState
                    if (loadStates.source.refresh is LoadState.NotLoading && adapter.itemCount > 0) {
                        // Items are already on screen, so the animation stops and the grid shows,
                        // whatever the mediator is doing.
                        pageState = STATE_DEFAULT
                        findViewCached<LottieAnimationView>(R.id.progress_view)?.let {
                            it.stopLoadingAnimation()
                        }
                        findViewCached<RecyclerView>(R.id.recycler_view)?.visibility = View.VISIBLE
                        findViewCached<LinearLayout>(R.id.no_net_part)?.visibility = View.GONE
                    } else if (loadStates.source.refresh is LoadState.NotLoading && adapter.itemCount == 0) {
                        pageState = STATE_EMPTY
                    } else if (loadStates.source.refresh is LoadState.Error) {
                        pageState = STATE_EMPTY
                    } else if (loadStates.source.refresh is LoadState.Loading) {
                        pageState = STATE_LOADING
                    }

                    // Requires a non-null mediator state; a null one throws here.
                    when (loadStates.mediator!!.refresh) {
                        is LoadState.Loading -> {
                            // 显示加载动画
                            if (pageState == STATE_EMPTY || pageState == STATE_LOADING) {
                                findViewCached<LottieAnimationView>(R.id.progress_view)?.let {
                                    it.playLoadingAnimation(this@CategoryDetailFragment)
                                }
                                findViewCached<RecyclerView>(R.id.recycler_view)?.visibility =
                                    View.GONE
                                findViewCached<LinearLayout>(R.id.no_net_part)?.visibility = View.GONE
                            }
                        }

                        is LoadState.NotLoading -> {
                            // While the source refresh is still loading, a finished mediator
                            // changes nothing; a later emission updates the views.
                            if (pageState == STATE_LOADING) return@collectLatest

                            hasError = false

                            // The animation stops once there are items or paging has reached the
                            // end. Zero items with more pages left keeps it running.
                            if (adapter.itemCount != 0 || loadStates.append.endOfPaginationReached) {
                                // 上次load完成的offset大于0或者是已到结尾
                                findViewCached<LottieAnimationView>(R.id.progress_view)?.let {
                                    it.stopLoadingAnimation()
                                }
                            }

                            // The empty panel needs both zero items and the end of pagination.
                            // Zero items with more pages left still shows the grid.
                            if (adapter.itemCount == 0 && loadStates.append.endOfPaginationReached) {
                                findViewCached<LinearLayout>(R.id.no_packs_part)?.visibility = View.VISIBLE
                                findViewCached<RecyclerView>(R.id.recycler_view)?.visibility = View.GONE
                            } else {
                                findViewCached<RecyclerView>(R.id.recycler_view)?.visibility = View.VISIBLE
                                findViewCached<LinearLayout>(R.id.no_packs_part)?.visibility = View.GONE
                            }

                            findViewCached<LinearLayout>(R.id.no_net_part)?.visibility = View.GONE

                            if (loadStates.append.endOfPaginationReached) {
                            } else {
                            }
                        }

                        is LoadState.Error -> {
                            // Remembered so onResume can call retry when the user returns.
                            hasError = true
                            // 加载失败，显示错误信息
                            if (pageState == STATE_EMPTY) {
                                (loadStates.refresh as LoadState.Error).error
                                // Reached only when the source holds nothing (pageState EMPTY). A
                                // failed mediator refresh with items already loaded leaves the
                                // grid visible.
                                findViewCached<RecyclerView>(R.id.recycler_view)?.visibility = View.GONE
                                findViewCached<LottieAnimationView>(R.id.progress_view)?.let {
                                    it.stopLoadingAnimation()
                                }
                                findViewCached<LinearLayout>(R.id.no_net_part)?.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }

            // The retry button calls the same adapter retry that the scroll listener and onResume
            // use.
            findViewCached<CommonBtn>(R.id.retry_btn)!!.setClickEffect {
                adapter.retry()
            }
        }
    }

    /**
     * Exposed as a plain field to Java callers; set only when collection starts directly in
     * initViews.
     */
    @JvmField
    var loadStarted = false

    /**
     * Pending IAP callbacks are removed using this fragment's toString() as the tag. Then both
     * trackers are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        val tag = this.toString()
        IapHelper.removePendingCallbacks(tag)
        helper2.release()
        helper.release()
    }

    /**
     * The first successful lookup of an ID is cached. If there is no view or no match, it returns
     * null and caches nothing, so the next call looks again.
     */
    private fun <T : View> findViewCached(resId: Int): T? {
        @Suppress("UNCHECKED_CAST")
        return viewCache[resId] as? T ?: run {
            view?.findViewById<T>(resId)?.also { view ->
                viewCache[resId] = view
            }
        }
    }

    /**
     * Cached views belong to the destroyed view hierarchy. Clearing them stops a new hierarchy
     * from getting stale views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 清理缓存
        viewCache.clear()
    }

    /**
     * Tracking and Glide requests are paused every time, even though onResume resumes them only
     * under a condition.
     */
    override fun onPause() {
        super.onPause()
        helper.pause()
        helper2.pause()
        Glide.with(this).pauseRequests()
    }

    override fun onResume() {
        super.onResume()
        // Runs only when MainFragment is on top of the fragment stack. Otherwise trackers are not
        // re-posted, failed loads are not retried, and Glide requests stay paused from onPause.
        if (FragmentStack.getTopFragment() is MainFragment) {
            // The runnable built from this fragment runs on the grid after a 500 ms delay.
            findViewCached<RecyclerView>(R.id.recycler_view)!!.postDelayed(ActionRunnable(this), 500)
            if (hasError) {
                adapter.retry()
            }
            Glide.with(this).resumeRequests()
        }
    }

}
