/*
 * Shows one month's daily pictures in a three-column grid and keeps the parent's shared header in
 * step with it. A view model kept in this fragment's own store and built from the "monthStr"
 * argument loads the month's picture state and completed count. Observers on that state feed the
 * adapter and the bindings, and the retry button runs the refresh again. A second view model,
 * taken from the parent fragment's store, holds the selected month, header texts and status image,
 * which onResume writes only when this page's month is the selected one. An exposure tracker is
 * recreated with each view, paused in onPause and released in onDestroy.
 */
package app.daily

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.exposure.ExposureTracker
import app.exposure.PictureExposureData
import app.exposure.PictureExposureTracker
import app.gameload.FragmentStack
import app.gameload.Resource
import app.main.ItemViewModelFactory
import app.packdetail.PictureAdapter
import app.task.ActionRunnable
import app.ui2.BindingObserver
import app.ui2.setClickEffect
import com.minovex.game.mobile.data.entity.PictureEntity
import com.oakever.pad.jigsaw.R
import kotlinx.android.synthetic.main.fragment_item_daily.*
import kotlinx.coroutines.launch

class DailyDetailFragment : BaseFragment() {
    override fun getLayoutId() = R.layout.fragment_item_daily

    /**
     * Resolves to the fragment itself, so dailyViewModel lives in this fragment's store and each
     * month page gets its own instance, cleared with the fragment.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE) { this }
    lateinit var helper: ExposureTracker<PictureExposureData>
    /**
     * The factory reads "monthStr" from the arguments on first access, which happens in initViews.
     * A missing argument throws IllegalArgumentException rather than loading an empty month.
     */
    val dailyViewModel: DailyDetailViewModel by createViewModelLazy(
        DailyDetailViewModel::class,
        storeProducer = { ownerLazy.value.viewModelStore },
        extrasProducer = { (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        factoryProducer = {
            val id = arguments?.getString("monthStr") ?: throw IllegalArgumentException("Item ID is missing")
            ItemViewModelFactory(id)
        }
    )
    /**
     * requireParentFragment throws if this fragment is not nested, so detailViewModel must only be
     * touched once the fragment is attached under a parent.
     */
    private val parentLazy = lazy(LazyThreadSafetyMode.NONE) { requireParentFragment() }
    /**
     * Scoped to the parent's store, so this instance is shared with the parent and with any
     * sibling page that resolves it the same way. If the parent offers no default factory, this
     * fragment's own factory is used.
     */
    val detailViewModel: DailyViewModel by createViewModelLazy(
        viewModelClass = DailyViewModel::class,
        storeProducer = { parentLazy.value.viewModelStore },
        extrasProducer = { (parentLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        factoryProducer = { (parentLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
    )

    override fun initViews(bundle: Bundle?) {
        // A new adapter is made for each view and handed to the state observer, so updates always
        // reach the grid currently on screen.
        val adapter = PictureAdapter(this, null, null, 2, 4)
        recycler_view.layoutManager = GridLayoutManager(requireContext(), 3)
        recycler_view.adapter = adapter
        // With no item animator, refreshed rows are redrawn in place without change animations.
        recycler_view.itemAnimator = null
        // The helper field outlives onDestroyView, so a recreated view releases the previous
        // tracker before replacing it.
        if (::helper.isInitialized) helper.release()
        helper = PictureExposureTracker.createTracker(recycler_view, null)

        // Observers use the view lifecycle as owner, so they are removed when the view is
        // destroyed.
        dailyViewModel.viewModelScope.launch {
            dailyViewModel.combinedState.observe(viewLifecycleOwner, ChangeObserver(this@DailyDetailFragment, adapter))
            retry_btn.setClickEffect { dailyViewModel.viewModelScope.launch { dailyViewModel.refreshDaily() } }
            dailyViewModel.completedCount.observe(viewLifecycleOwner, BindingObserver(this@DailyDetailFragment))
            // The first load runs only after both observers are registered, so its result reaches
            // the adapter and the bindings.
            dailyViewModel.refreshDaily()
        }
    }

    /**
     * Returns null before the view exists or after it is destroyed.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // initViews releases the helper it replaces; the last one is released here. It is paused,
        // not released, in onPause.
        helper.release()
    }

    override fun onPause() {
        super.onPause()
        helper.pause()
    }

    override fun onResume() {
        super.onResume()
        // The header sync and the delayed action run only while a DailyDialogFragment is on top of
        // the stack.
        if (FragmentStack.getTopFragment() is DailyDialogFragment) {
            recycler_view.postDelayed(ActionRunnable(this), 800)
            // Only the page whose month matches the parent's selection writes the shared header.
            // For example, 12 completed in a 31-day month sets numberText to "12/31".
            if (detailViewModel.selectedMonth.value == dailyViewModel.month) {
                // The !! throws if completedCount has not yet emitted a value.
                detailViewModel.numberText.value = "${dailyViewModel.completedCount.value!!}/${dailyViewModel.daysInMonth}"
                detailViewModel.dateText.value = dailyViewModel.monthTitle
                if (dailyViewModel.combinedState.value is Resource.Success) {
                    val data = (dailyViewModel.combinedState.value as Resource.Success<List<PictureEntity>>).data
                    val item = if (data.size > 0) data[0] else null
                    // An empty list leaves the status image unchanged.
                    if (item == null) return
                    // Writing only when the value differs avoids notifying status observers again
                    // with the same thumbnail.
                    if (detailViewModel.status.value != item.thumbnail) {
                        detailViewModel.status.value = item.thumbnail
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
