/*
 * Shows the user's puzzles from the cache table in a four-column grid, and switches to an
 * empty-state view when the table has none. Each emission of the cache flow replaces the adapter
 * list. An adapter observer scrolls back to the top when an update starts at the first position.
 * On resume, a delayed action runs only when this screen sits under the main fragment's tab 2.
 */
package app.mywork

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.exposure.ExposureTracker
import app.exposure.PictureExposureData
import app.exposure.PictureExposureTracker
import app.level.repository.JPDatabaseRepository
import app.main.MainFragment
import app.packdetail.PictureAdapter
import app.task.ActionRunnable
import com.oakever.pad.jigsaw.R
import kotlinx.android.synthetic.main.fragment_my_work_puzzles.*
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MyWorkPuzzlesFragment : BaseFragment() {

    override fun getLayoutId(): Int =
        R.layout.fragment_my_work_puzzles

    /**
     * Assigned in initViews before the adapter observer that scrolls it is registered.
     */
    lateinit var gridManager: GridLayoutManager

    override fun initViews(savedInstanceState: Bundle?) {
        val adapter = PictureAdapter(this, null, null, 1, 0)
        gridManager = GridLayoutManager(requireContext(), 4)
        recycler_view.layoutManager = gridManager
        recycler_view.adapter = adapter
        recycler_view.itemAnimator = null
        puzzlesHandle = PictureExposureTracker.createTracker(recycler_view, null)

        // Keeps newly added or updated leading puzzles in view. A change that starts at position 0
        // scrolls to the top, while changes further down leave the scroll position alone.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    gridManager.scrollToPosition(0)
                }
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    gridManager.scrollToPosition(0)
                }
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            // If the database or its cache DAO is null, nothing is collected and both views keep
            // the visibility set in the layout.
            JPDatabaseRepository.database?.cacheDao()?.observeAll()?.collect {
                if (it.isEmpty()) {
                    no_puzzles_part.visibility = View.VISIBLE
                    recycler_view.visibility = View.GONE
                } else {
                    no_puzzles_part.visibility = View.GONE
                    recycler_view.visibility = View.VISIBLE
                }
                adapter.submitList(it)
            }
        }
    }

    @JvmField
    var puzzlesHandle: ExposureTracker<PictureExposureData>? = null

    override fun onPause() {
        super.onPause()
        puzzlesHandle?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Runs ActionRunnable after 500 ms only when the grandparent is a MainFragment whose
        // selectedTab is 2. Any other host or tab skips it.
        if (parentFragment?.parentFragment is MainFragment) {
            if ((parentFragment?.parentFragment as MainFragment).selectedTab == 2) {
                recycler_view?.postDelayed(ActionRunnable(this), 500L)
            }
        }
    }
}
