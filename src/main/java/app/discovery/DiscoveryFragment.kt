/*
 * Shows the discovery categories as tabs over a ViewPager2 and keeps them in step with the server.
 * initViews starts a refresh through refreshCategoryFromNet; fetchCategories asks the server,
 * passes the list to updateCategories when the main screen allows it, and stores the response JSON
 * in the cache table. updateCategories skips a list with the same ids and titles, and otherwise
 * rebuilds the tabs through setupTabs. setupTabs refills the shared categories list, wires the
 * pager once and attaches a new TabLayoutMediator. A failed fetch sets resumeRefresh, so onResume
 * tries again; the retry button fetches on demand.
 */
package app.discovery

import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import api.ApiService
import app.adsdk.ActionRunnable
import app.base.BaseFragment
import app.gameload.FragmentStack
import app.level.repository.JPDatabaseRepository
import app.main.MainFragment
import app.ui2.increaseTouchSlop
import app.ui2.playLoadingAnimation
import app.ui2.setClickEffect
import app.ui2.stopLoadingAnimation
import analytics.EventUtil
import app.sound.SoundPlayer
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.minovex.game.mobile.R
import com.minovex.game.mobile.data.entity.CacheEntity
import com.minovex.game.mobile.font.NunitoTextView
import com.minovex.game.mobile.retrofit.bean.CategoryBean
import com.minovex.game.mobile.widget.CommonBtn
import com.minovex.game.mobile.widget.CustomViewPager
import com.oakever.pad.jigsaw.R as JigsawR
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch
import log.Logger2
import network.ApiClient

class DiscoveryFragment : BaseFragment() {
    override fun getLayoutId() = JigsawR.layout.fragment_discovery
    private fun getCachedView(id: Int): View? {
        // Only non-null lookups are stored, so a view that is not found yet is searched again on
        // the next call. The map holds views until onDestroyView clears it, so a recreated view
        // hierarchy is looked up fresh.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    private val viewCache: MutableMap<Int, View?> = mutableMapOf()
    private var tabLayoutMediator: TabLayoutMediator? = null
    var selectedIndex = 0
    var selectedCategory: CategoryBean? = null
    var tabChangePending = false
    private var resumeRefresh = false
    /**
     * The same listener object is added to whichever TabLayout is in use and removed when the tabs
     * switch to the other TabLayout, so only one TabLayout drives the pager.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // loadingState is true while the user drags the pager, so a tab selection caused by
            // the swipe itself does not set the pager item again mid-gesture.
            if (!loadingState.value!!) {
                (getCachedView(R.id.content_viewpager) as ViewPager2).setCurrentItem(tab.position, false)
                // Only the first selection that gets past the drag check skips the click sound;
                // the flag is never set back to true here.
                if (firstTabSelect) {
                    firstTabSelect = false//第一次初始化设置下index不需要播放
                } else {
                    SoundPlayer.instance.playClick()
                }
                if (selectedCategory != null && tabChangePending) {
                    tabChangePending = false
                }
            }
            selectedCategory?.let {
                EventUtil.reportContentClick(
                    "discovery_detail_scr",
                    "discovery_detail_scr",
                    it.id
                )
            }
            // Selected and unselected tabs differ by colour (text_01 against text_03) and font
            // type (0 against 3), matching the styling in the mediator's tab builder.
            val selectedTextView =
                tab.customView?.findViewById<NunitoTextView>(JigsawR.id.title_tv)
            selectedTextView?.setTextColor(resources.getColor(JigsawR.color.text_01))
            selectedTextView?.setFontType(0)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val unselectedTextView =
                tab?.customView?.findViewById<NunitoTextView>(JigsawR.id.title_tv)
            unselectedTextView?.setTextColor(resources.getColor(JigsawR.color.text_03))
            unselectedTextView?.setFontType(3)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // no op
        }
    }
    val categories = arrayListOf<CategoryBean>()
    private var firstTabSelect = true

    companion object {
        /**
         * Kept in the companion, so the value is shared by every instance; it starts false, which
         * keeps the non-null assertion in onTabSelected from failing.
         */
        var loadingState = MutableLiveData(false)

        /**
         * The cached categories first, then the server's (CategoryRefreshCoroutine), in the form
         * RefreshCategoryContinuation resumes: it is the frame while the refresh is suspended, and
         * its sign bit marks the call that resumes it once the refresh is done.
         */
        @JvmStatic
        fun refreshCategoryFromNet(fragment: DiscoveryFragment, continuation: Continuation<Any?>): Any? {
            // A negative labelMask means this call resumes after the refresh has finished, so it
            // returns Unit and does not start a second refresh.
            if (continuation is RefreshCategoryContinuation && continuation.labelMask < 0) return Unit
            // startCoroutineUninterceptedOrReturn returns the refresh's result directly if it
            // never suspends, or the suspended marker if it does. In the second case the wrapping
            // continuation carries the result back later.
            return suspend { CategoryRefreshCoroutine(fragment).refresh() }
                .startCoroutineUninterceptedOrReturn(RefreshCategoryContinuation(fragment, continuation))
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        (getCachedView(R.id.progress_view) as LottieAnimationView).playLoadingAnimation(this)
        // The launched coroutine hands its own continuation to refreshCategoryFromNet and stays
        // suspended until that continuation is resumed.
        lifecycleScope.launch { suspendCoroutineUninterceptedOrReturn<Any?> { refreshCategoryFromNet(this@DiscoveryFragment, it) } }
        val discoveryRetryBtn: CommonBtn = getCachedView(R.id.discovery_retry_btn) as CommonBtn
        discoveryRetryBtn.setClickEffect {
            val discoveryNoNetPartView: LinearLayout =
                getCachedView(R.id.discovery_no_net_part) as LinearLayout
            discoveryNoNetPartView.visibility = View.GONE
            (getCachedView(R.id.progress_view) as LottieAnimationView).playLoadingAnimation(this)
            lifecycleScope.launch {
                fetchCategories(this@DiscoveryFragment)
                // The UI only changes if the fetch left no categories. A failure, or an update
                // skipped by fetchCategories' foreground check, leaves the no-network view up and
                // the spinner stopped.
                if (categories.isEmpty()) {
                    (getCachedView(R.id.discovery_no_net_part) as LinearLayout).visibility = View.VISIBLE
                    (getCachedView(R.id.progress_view) as LottieAnimationView).stopLoadingAnimation()
                }
            }
        }
        Logger2.log(Log.WARN, "sdasd", "onCreateViewInit")
    }

    fun updateCategories(
        cs: ArrayList<CategoryBean>,
    ) {
        // Lists match only in the same order with equal ids and titles. For example, [1 "Animals",
        // 2 "Food"] against [1 "Animals", 2 "Foods"] differs in one title, so the tabs are
        // rebuilt.
        val same = cs.size == categories.size && cs.indices.all {
            cs[it].id == categories[it].id && cs[it].title == categories[it].title
        }
        if (same) return
        // Before a rebuild, the position is reset to the first page and the remembered category is
        // dropped.
        selectedIndex = 0
        (getCachedView(R.id.content_viewpager) as ViewPager2).setCurrentItem(selectedIndex)
        selectedCategory = null
        // With a mediator already attached, the old one is detached and the tabs move to whichever
        // of the two TabLayouts is hidden. The visible one is hidden and loses the listener, so
        // each rebuild alternates between discovery_tab and discovery_new_tab.
        tabLayoutMediator?.let {// 如果已有tab走这里
            if ((getCachedView(R.id.discovery_tab) as TabLayout).visibility == View.VISIBLE) {
                it.detach()
                (getCachedView(R.id.discovery_tab) as TabLayout).visibility = View.GONE
                (getCachedView(R.id.discovery_tab) as TabLayout).removeOnTabSelectedListener(tabSelectedListener)
                (getCachedView(R.id.discovery_new_tab) as TabLayout).visibility = View.VISIBLE
                val discoveryNewTab = getCachedView(R.id.discovery_new_tab) as TabLayout
                setupTabs(cs, discoveryNewTab)
            } else {
                it.detach()
                (getCachedView(R.id.discovery_tab) as TabLayout).visibility = View.VISIBLE
                (getCachedView(R.id.discovery_new_tab) as TabLayout).visibility = View.GONE
                (getCachedView(R.id.discovery_new_tab) as TabLayout).removeOnTabSelectedListener(tabSelectedListener)
                val discoveryTab = getCachedView(R.id.discovery_tab) as TabLayout
                setupTabs(cs, discoveryTab)
            }
        } ?: run {
            // On the first build there is no mediator yet, so discovery_tab is used.
            val discoveryTab = getCachedView(R.id.discovery_tab) as TabLayout
            setupTabs(cs, discoveryTab)
        }

        (getCachedView(R.id.progress_view) as LottieAnimationView).stopLoadingAnimation()
    }

    private fun setupTabs(cs: ArrayList<CategoryBean>, discoveryTabs: TabLayout) {
        Logger2.log(Log.WARN, "sdasd", "initui ${selectedCategory?.title} $selectedIndex")

        selectedCategory?.let { prev ->
            val newIndex = cs.indexOfFirst { it.id == prev.id }
            if (newIndex >= 0) {
                selectedIndex = newIndex
            } else {
                // 上次的分类已被删除，追加到末尾保证 Tab 存在
                cs.add(prev)
                selectedIndex = cs.size - 1
            }
        }

        // The list is refilled in place. On the first setup this same list object is handed to
        // CategoryPagerAdapter, and later rounds call notifyDataSetChanged instead of creating a
        // new adapter.
        categories.clear()
        categories.addAll(cs)

        getCachedView(R.id.divide_view)!!.visibility = View.VISIBLE
        (getCachedView(R.id.content_viewpager) as ViewPager2).visibility = View.VISIBLE
        (getCachedView(R.id.discovery_no_net_part) as LinearLayout).visibility = View.GONE
        discoveryTabs.addOnTabSelectedListener(tabSelectedListener)
        val viewPager = (getCachedView(R.id.content_viewpager) as ViewPager2)
        // The page callback is registered only when the adapter is first created, so rebuilding
        // the tabs does not stack duplicate callbacks.
        if (viewPager.adapter == null) {
            viewPager.adapter = CategoryPagerAdapter(this, categories)
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    // Only dragging and idle change loadingState; the settling state leaves it as
                    // it was.
                    when (state) {
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            loadingState.value = false
                        }

                        ViewPager2.SCROLL_STATE_DRAGGING -> {
                            loadingState.value = true
                        }
                    }
                    super.onPageScrollStateChanged(state)
                }
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Page changes, whether swiped or set from a tab, are the one place that
                    // records selectedIndex and selectedCategory.
                    selectedIndex = position
                    selectedCategory = categories[position]
                    Logger2.log(Log.WARN, "sdasd", "initui ${selectedCategory?.title} $selectedIndex")
                }
            })
            (getCachedView(R.id.content_viewpager) as ViewPager2).increaseTouchSlop()
        } else {
            viewPager.adapter!!.notifyDataSetChanged()
        }
        discoveryTabs.visibility = View.INVISIBLE
        // The two true arguments are TabLayoutMediator's autoRefresh and smoothScroll: tabs are
        // repopulated when the adapter's data changes, and tab clicks scroll the pager smoothly.
        tabLayoutMediator =
            TabLayoutMediator(
                discoveryTabs,
                viewPager,
                true,
                true
            ) { tab, position ->
                val view = layoutInflater.inflate(JigsawR.layout.discovery_tab_item, null)
                val text = view.findViewById<NunitoTextView>(JigsawR.id.title_tv)
                // The title comes from cs, which holds the same entries as categories at this
                // point.
                text?.text = cs[position].title
                text?.textResizeForDiscoveryTabLayout()
                // The selected style is applied only when the tab is built; after that,
                // tabSelectedListener restyles tabs as the selection moves.
                if (position == selectedIndex) {
                    text?.setTextColor(resources.getColor(JigsawR.color.text_01))
                    text?.setFontType(0)
                } else {
                    text?.setTextColor(resources.getColor(JigsawR.color.text_03))
                    text?.setFontType(3)
                }
                tab.customView = view
            }
        tabLayoutMediator?.attach()
        // Moves the indicator to selectedIndex without selecting a tab, so no selection callback
        // fires here.
        discoveryTabs.setScrollPosition(selectedIndex, 0f, false)
        // The tabs stay invisible until this posted runnable runs on a later pass of the main
        // thread's message loop.
        discoveryTabs.post(ActionRunnable(discoveryTabs, this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()
        // resumeRefresh is true only after a fetch has thrown, so a normal resume does not hit the
        // server.
        if (resumeRefresh) {
            lifecycleScope.launch {
                fetchCategories(this@DiscoveryFragment)
                if (categories.isEmpty()) {
                    val discoveryNoNetPartView: LinearLayout = getCachedView(R.id.discovery_no_net_part) as LinearLayout
                    discoveryNoNetPartView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The fragment argument defaults to this; all state it touches is written on that fragment.
     */
    suspend fun fetchCategories(fragment: DiscoveryFragment = this) {
        try {
            val gson = Gson()
            val apiService =
                ApiClient.ApiClientHolder.instance.createService(ApiService::class.java)
            val response = apiService.categories()
            // 先判断当前是否为主Fragment(在前台). Tabs shown are not rebuilt under the user's eyes, but
            // an empty page takes them.
            if (FragmentStack.getTopFragment() == fragment.parentFragment) {
                // The list is applied unless the main pager shows item 1; an empty list is always
                // filled, so a first load is never held back.
                if (((fragment.parentFragment as MainFragment).findCachedView(
                        R.id.view_pager
                    ) as CustomViewPager).currentItem != 1 || fragment.categories.isEmpty()
                ) {
                    fragment.updateCategories(response.data)
                }
            }
            // The whole response, not just its data list, is stored as JSON under
            // TYPE_CATEGORY_LIST. This runs even when the foreground check skipped the UI update.
            JPDatabaseRepository.getCacheDao().insertCache(
                CacheEntity(
                    CacheEntity.TYPE_CATEGORY_LIST,
                    gson.toJson(response)
                )
            )
            fragment.resumeRefresh = false//重置
        } catch (e: Exception) {
            // Any exception in the request, the cast to MainFragment or the cache insert is
            // recorded and flags the fetch for a retry in onResume.
            FirebaseCrashlytics.getInstance().recordException(e)
            fragment.resumeRefresh = true
        }
    }
}

// A title longer than 12 letters gets a smaller size, so a long category name keeps its tab narrow.
private fun NunitoTextView.textResizeForDiscoveryTabLayout() {
    // Example: a 16-letter title at 48px becomes 48 × 12 / 16 = 36px. A title of 12 letters or
    // fewer keeps its size.
    if (text.length > 12) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 12 / text.length)
}
