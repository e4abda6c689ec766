/*
 * Shows the detail popup for one picture pack: its grid of pictures, title, thumbnail, completion
 * count, and a lock panel with a free or paid unlock button. newInstance passes the pack id as the
 * "itemId" argument and the pack data through the companion field packageData, which initViews
 * reads to fill the view model's collectionCache. The purchase state from packageExistsLiveData
 * drives updateLockState. For sale packs, that starts a discount countdown through TimeTracker.
 * Exposure tracking starts in sendScreenShow, pauses in onPause and resumes in onResume.
 */
package app.packdetail

import analytics.EventUtil
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.minovex.game.mobile.R
import com.minovex.game.mobile.data.entity.TYPE_SALES
import com.minovex.game.mobile.extention.ViewType as LoadType
import com.minovex.game.mobile.font.NunitoTextView
import com.minovex.game.mobile.func.MainActivity
import com.minovex.game.mobile.widget.CommonBtn
import com.minovex.game.mobile.widget.IToast
import com.minovex.game.mobile.widget.OverlayImageView
import com.oakever.pad.jigsaw.R as AppR
import app.exposure.ExposureTracker
import app.exposure.PackageExposureData
import app.exposure.PictureExposureData
import app.exposure.PictureExposureTracker
import app.ui2.bindText
import app.ui2.setRemainingTime as configRemainingTime
import app.ui2.loadFragmentImage as load
import app.ui2.loadImage as loadThumbnail
import app.ui2.playLoadingAnimation
import app.ui2.setClickEffect as setOnClick
import app.ui2.showLoading as showProgress
import app.fragment.BasePopupFragment
import app.iap.IapHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.gameload.FragmentStack
import app.gameload.TimeTracker
import network.ServerTime
import app.main.ItemViewModelFactory

class PackDetailFragment : BasePopupFragment() {
    @JvmField
    var itemId: String = ""
    lateinit var adapter: PictureAdapter
    @JvmField
    var isUnlocked = false
    val viewModel: PackDetailViewModel by viewModels {
        // itemId and pageTag are only filled in here, the first time viewModel is read. A
        // missing "itemId" argument throws at that point.
        itemId = arguments?.getString("itemId") ?: throw IllegalArgumentException("Item ID is missing")
        pageTag = itemId
        ItemViewModelFactory(itemId)
    }

    /**
     * Exposure tracker for the picture grid; it is null until sendScreenShow creates it, so pause
     * and resume calls before that do nothing.
     */
    private var packDataJob: ExposureTracker<PictureExposureData>? = null
    /**
     * Runs on every TimeTracker elapsed tick. It recomputes the time left as the tracked end value
     * for itemId minus the server time, and it repeats the timer rule in updateLockState. A
     * missing map entry counts as 0. Visibility only flips on a crossing of 72 * 3600 = 259200: a
     * GONE timer is shown below it, and a VISIBLE one is hidden at or above it. At exactly 0 the
     * timer keeps its state, but the text is not refreshed.
     */
    private var discountTimeObserver: Observer<Long>? = Observer<Long> { elapsed ->
        val duration = TimeTracker.durationMap[itemId]?.get() ?: 0L
        val restTime = duration - ServerTime.serverTime
        if (restTime >= 0) {
            val remainTimeIv = requireView().findViewById<NunitoTextView>(R.id.remain_time_iv)
            if (remainTimeIv.visibility == View.GONE && restTime < 72 * 3600) {
                setTimerVisible(true)
            } else if (remainTimeIv.visibility == View.VISIBLE && restTime >= 72 * 3600) {
                setTimerVisible(false)
            }
            if (restTime > 0) {
                configRemainingTime(remainTimeIv, restTime)
            }
        } else {
            setTimerVisible(false)
        }
    }

    override fun getContentLayoutId(): Int {
        return AppR.layout.dialog_pack_detail
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        // Closing the popup goes through the base class exit animation rather than a direct
        // dismiss.
        val backBtn = requireView().findViewById<ImageView>(R.id.back_btn)
        backBtn.setOnClick {
            animateOut(animDuration)
        }

        // Everything in this block runs in the view lifecycle scope. The steps after
        // packageExistsFlow.first() wait for that flow's first value, so the grid and header are
        // set up before the lock state is known.
        viewLifecycleOwner.lifecycleScope.launch {
            // packageData is set by newInstance and must be non-null here, or the `!!` throws.
            viewModel.collectionCache = packageData!!.entity
            adapter = PictureAdapter(this@PackDetailFragment, viewModel.collectionCache, viewModel.packageExistsLiveData, 3, 0)
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
            recyclerView.adapter = adapter
            recyclerView.itemAnimator = null

            val titleTextView = requireView().findViewById<NunitoTextView>(R.id.title_tv)
            titleTextView.text = viewModel.collectionCache.title
            val thumbIv = requireView().findViewById<OverlayImageView>(R.id.thumb_iv)
            thumbIv.loadThumbnail(this@PackDetailFragment, viewModel.collectionCache.thumbnail, LoadType.TYPE_PACKAGE)

            val packDetailBg = requireView().findViewById<ImageView>(R.id.pack_detail_bg)
            packDetailBg.load(this@PackDetailFragment, viewModel.collectionCache.thumbnail, 4, 4)

            // The first value of the purchase flow is kept as a fallback for when
            // packageExistsLiveData has no value yet.
            isUnlocked = viewModel.packageExistsFlow.first()
            val countTv = requireView().findViewById<NunitoTextView>(R.id.count_tv)
            // Maps each completed count to the counter text. When the pack is unlocked, it shows
            // "count/total" and shows the complete icon only when they are equal, so 5 of 12 gives
            // "5/12" and 12 of 12 also shows the icon. When locked, it shows just the total, "12".
            bindText(countTv, viewModel.completedCountLiveData.map { count ->
                val totalCount = viewModel.collectionCache.paint_count
                if (viewModel.packageExistsLiveData.value ?: isUnlocked) {
                    if (count == totalCount) {
                        requireView().findViewById<ImageView>(R.id.complete_iv).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.complete_iv).visibility = View.GONE
                    }
                    "$count/$totalCount"
                } else {
                    "$totalCount"
                }
            }, this@PackDetailFragment)

            val retryBtn = requireView().findViewById<CommonBtn>(R.id.retry_btn)
            // The retry runs hideProgress in the view model's scope rather than the fragment's.
            retryBtn.setOnClick {
                viewModel.viewModelScope.launch { hideProgress() }
            }

            val unlockBtn = requireView().findViewById<CommonBtn>(R.id.unlock_btn)
            // The unlock button is null-checked here, though updateLockState looks it up without a
            // check.
            if (unlockBtn != null) {
                unlockBtn.setOnClick {
                    EventUtil.reportButtonClick("get_btn", "collection_detail_scr", viewModel.collectionId)
                    // A null or empty product_id means a free pack: it shows the success toast and
                    // runs PackDetailInitCoroutine directly. Otherwise it shows the activity's
                    // progress and starts a purchase for that product, with PurchaseSuccessHandler
                    // as the result handler.
                    if (viewModel.collectionCache.product_id.isNullOrEmpty()) {
                        IToast.showLong(AppR.string.purchase_success)
                        lifecycleScope.launch {
                            PackDetailInitCoroutine(this@PackDetailFragment).execute()
                        }
                    } else {
                        requireActivity().showProgress()
                        IapHelper.buy(
                            requireActivity(), viewModel.collectionCache.product_id!!, PurchaseSuccessHandler(this@PackDetailFragment)
                        )
                    }
                }
            }

            // Only locked packs trigger a refresh when the view is first set up.
            if (!isUnlocked) {
                viewModel.refreshCollection()
            }
        }
    }

    /**
     * Plays the loading animation on the progress view, then refreshes the collection. It is the
     * retry button's action.
     */
    private suspend fun hideProgress() {
        val progressView = requireView().findViewById<LottieAnimationView>(R.id.progress_view)
        progressView.playLoadingAnimation()
        viewModel.refreshCollection()
    }

    /**
     * Any exception during this setup is printed and the rest of it skipped. Both observers are
     * tied to the fragment's own lifecycle, and every purchase-state change re-runs
     * updateLockState.
     */
    override fun sendScreenShow() {
        super.sendScreenShow()
        try {
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
            packDataJob = PictureExposureTracker.createTracker(recyclerView, this)

            val progressView = requireView().findViewById<LottieAnimationView>(R.id.progress_view)
            progressView.playLoadingAnimation(this)

            viewModel.packageExistsLiveData.observe(this) { isPurchased ->
                updateLockState(isPurchased)
            }
            viewModel.paintsMediator.observe(this, PackObserver(this, 1))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateLockState(isPurchased: Boolean) {
        if (!isPurchased) {
            requireView().findViewById<LinearLayout>(R.id.lock_part).visibility = View.VISIBLE
            if (requireView().findViewById<LottieAnimationView>(R.id.progress_view).visibility != View.VISIBLE &&
                requireView().findViewById<LinearLayout>(R.id.no_net_part).visibility != View.VISIBLE
            ) {
                val unlockBtn = requireView().findViewById<CommonBtn>(R.id.unlock_btn)
                unlockBtn.enableNormal()
            } else {
                val unlockBtn = requireView().findViewById<CommonBtn>(R.id.unlock_btn)
                unlockBtn.disableGray(resources.getString(AppR.string.get))
            }
            // A null or empty product_id is free, as on the unlock click.
            if (viewModel.collectionCache.product_id.isNullOrEmpty()) {
                requireView().findViewById<FrameLayout>(R.id.top_tip_part).background =
                    AppCompatResources.getDrawable(requireContext(), AppR.drawable.bg_gradient_free)
                requireView().findViewById<FrameLayout>(R.id.top_tip_part).visibility = View.VISIBLE
                requireView().findViewById<NunitoTextView>(R.id.title1).text = "Free"
                requireView().findViewById<ImageView>(R.id.clock_iv).visibility = View.GONE
                requireView().findViewById<NunitoTextView>(R.id.remain_time_iv).visibility = View.GONE
                val unlockBtn = requireView().findViewById<CommonBtn>(R.id.unlock_btn)
                unlockBtn.setBtnText(resources.getString(AppR.string.get))
            } else {
                if (viewModel.collectionCache.badge == TYPE_SALES) {
                    requireView().findViewById<FrameLayout>(R.id.top_tip_part).background =
                        AppCompatResources.getDrawable(requireContext(), AppR.drawable.bg_gradient_off)
                    requireView().findViewById<FrameLayout>(R.id.top_tip_part).visibility = View.VISIBLE
                    requireView().findViewById<NunitoTextView>(R.id.title1).text = viewModel.collectionCache.discount
                    requireView().findViewById<ImageView>(R.id.clock_iv).visibility = View.VISIBLE
                    // Registers the discount end time for itemId, so the map read below is
                    // expected to hold an entry; the `!!` throws if it does not.
                    TimeTracker.trackDuration(itemId, viewModel.collectionCache.discount_end_time)
                    TimeTracker.elapsedLiveData.observe(this, discountTimeObserver!!)
                    val duration = TimeTracker.durationMap[itemId]?.get()!!
                    val restTime = duration - ServerTime.serverTime
                    if (restTime >= 0) {
                        val remainTimeIv = requireView().findViewById<NunitoTextView>(R.id.remain_time_iv)
                        // the countdown is only shown during the last 72 hours
                        if (remainTimeIv.visibility == View.GONE && restTime < 72 * 3600) {
                            setTimerVisible(true)
                        } else if (remainTimeIv.visibility == View.VISIBLE && restTime >= 72 * 3600) {
                            setTimerVisible(false)
                        }
                        if (restTime > 0) {
                            configRemainingTime(remainTimeIv, restTime)
                        }
                    } else {
                        setTimerVisible(false)
                    }
                } else {
                    requireView().findViewById<FrameLayout>(R.id.top_tip_part).visibility = View.GONE
                }
                requireView().findViewById<CommonBtn>(R.id.unlock_btn).startLoading(this, true)
                // The key joins the product id with this fragment's string form, so each fragment
                // instance has its own callback. The callback is put before fetchProductPrice is
                // called, so the price result can find it. On success, the button reads the price
                // followed by the "get" text, and its loading state ends.
                IapHelper.pendingCallbacks.put(viewModel.collectionCache.product_id!! + this) { success, price, _ ->
                    if (success) {
                        requireView().findViewById<CommonBtn>(R.id.unlock_btn)
                            .setBtnText("$price ${resources.getString(AppR.string.get)}")
                        requireView().findViewById<CommonBtn>(R.id.unlock_btn).endLoading()
                    }
                }
                IapHelper.fetchProductPrice(viewModel.collectionCache.product_id!!, this)
            }
        } else {
            // Once purchased, the lock panel is hidden and the counter switches to the
            // "completed/total" form.
            requireView().findViewById<LinearLayout>(R.id.lock_part).visibility = View.GONE
            val unlockedCountTv = requireView().findViewById<NunitoTextView>(R.id.count_tv)
            unlockedCountTv.text = "${viewModel.completedCountLiveData.value}/${viewModel.collectionCache.paint_count}"
        }
    }

    /**
     * Shows or hides the clock icon and the remaining-time text together, so they always share one
     * visibility.
     */
    fun setTimerVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<ImageView>(R.id.clock_iv).visibility = View.VISIBLE
            requireView().findViewById<NunitoTextView>(R.id.remain_time_iv).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.clock_iv).visibility = View.GONE
            requireView().findViewById<NunitoTextView>(R.id.remain_time_iv).visibility = View.GONE
        }
    }

    /**
     * Clears the shared packageData and removes this instance's price callback, using the same key
     * built in updateLockState.
     */
    override fun onDestroy() {
        super.onDestroy()
        packageData = null
        if (viewModel.collectionCache.product_id != null) {
            IapHelper.pendingCallbacks.remove(viewModel.collectionCache.product_id!! + this@PackDetailFragment)
        }
    }

    override fun onPause() {
        super.onPause()
        packDataJob?.pause()
    }

    /**
     * Tracking resumes only when a PackDetailFragment, not necessarily this one, is on top of
     * FragmentStack.
     */
    override fun onResume() {
        super.onResume()
        val currentFragment = FragmentStack.getTopFragment()
        if (currentFragment is PackDetailFragment) {
            packDataJob?.resume()
        }
    }

    companion object {
        /**
         * Holds one pack's data for the next fragment to read. Each call to newInstance overwrites
         * it, and onDestroy clears it.
         */
        @JvmField
        var packageData: PackageExposureData? = null

        @JvmStatic
        fun newInstance(activity: MainActivity, id: String, packageData: PackageExposureData) {
            val fragment = PackDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("itemId", id)
                }
            }
            activity.showFragment(fragment)
            this@Companion.packageData = packageData
        }
    }
}
