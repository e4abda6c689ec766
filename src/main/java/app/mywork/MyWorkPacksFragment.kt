/*
 * Shows the user's owned packs in a four-column grid, led by an extra card when any puzzles are
 * unfinished. Two database flows, the packs and the in-progress stages, are merged into one list.
 * That list feeds the adapter and picks between the grid and the empty-state view. An exposure
 * tracker on the grid is paused with the fragment.
 */
package app.mywork

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.discovery.PackageDiffCallback
import app.exposure.ExposureTracker
import app.exposure.PackageExposureData
import app.exposure.PackageExposureTracker
import app.level.repository.JPDatabaseRepository
import app.task.AnimEndAction
import com.minovex.game.mobile.data.entity.PackageEntity
import com.minovex.game.mobile.data.entity.PictureEntity
import com.oakever.pad.jigsaw.R
import kotlinx.android.synthetic.main.fragment_my_work_packs.*
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import puzzles.collection.ui.PackageListAdapter

class MyWorkPacksFragment : BaseFragment() {

    override fun getLayoutId(): Int =
        R.layout.fragment_my_work_packs

    override fun initViews(savedInstanceState: Bundle?) {
        val adapter = PackageListAdapter(PackageDiffCallback(), this)
        recycler_view.layoutManager = GridLayoutManager(requireContext(), 4)
        recycler_view.adapter = adapter
        recycler_view.itemAnimator = null
        packsHandle = PackageExposureTracker.createTracker(recycler_view, null)

        viewLifecycleOwner.lifecycleScope.launch {
            // combine emits once both flows have emitted, then again when either one changes. With
            // 2 unfinished puzzles and 5 packs the list holds 6 items, and the in-progress card
            // comes first with paint_count 2. If the database is null, the whole chain is null and
            // nothing is collected.
            JPDatabaseRepository.database?.packageDao()?.observeAll()
                ?.combine(JPDatabaseRepository.stageDao.getInProgressFlow()) { packs, unfinished -> inProgressCard(unfinished) + packs }
                ?.collect {
                // The list is empty only when there are no packs and no unfinished puzzles,
                // because the card is added whenever any puzzle is unfinished.
                if (it.isEmpty()) {
                    no_packs_part.visibility = View.VISIBLE
                    recycler_view.visibility = View.GONE
                } else {
                    no_packs_part.visibility = View.GONE
                    recycler_view.visibility = View.VISIBLE
                }
                adapter.submitList(it)
            }
        }
    }

    // The puzzles in progress lead the owned packs as one card, which opens the in-progress popup.
    private fun inProgressCard(unfinished: List<PictureEntity>) =
        if (unfinished.isEmpty()) emptyList() else listOf(PackageEntity().apply { id = "IN_PROGRESS"; paint_count = unfinished.size })

    /**
     * Stays null until initViews creates the tracker.
     */
    @JvmField
    var packsHandle: ExposureTracker<PackageExposureData>? = null

    override fun onPause() {
        super.onPause()
        packsHandle?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every item when the screen returns, then runs AnimEndAction after a 500 ms
        // delay.
        recycler_view.adapter?.notifyDataSetChanged()
        recycler_view?.postDelayed(AnimEndAction(this), 500L)
    }
}
