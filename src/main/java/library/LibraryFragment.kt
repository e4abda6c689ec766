package library

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.daily.ChangeObserver
import app.daily.DailyDialogFragment
import app.settings.SettingsDialog
import app.ui2.setClickEffect
import com.minovex.game.mobile.extention.AnimEffect
import com.minovex.game.mobile.func.MainActivity
import com.oakever.pad.jigsaw.R
import kotlinx.coroutines.launch

/**
 * The main screen's first tab: the banner carousel on top of the paged library pictures, and the
 * way into the daily puzzles.
 */
class LibraryFragment : BaseFragment() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    val viewModel: LibraryViewModel by viewModels()

    lateinit var gridManager: GridLayoutManager

    override fun getLayoutId(): Int = R.layout.fragment_library

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun initViews(savedInstanceState: Bundle?) {
        val adapter = LibraryBannerAdapter(BannerDiffCallback(), this)
        // The banner row spans the whole width; the pictures go two to a row.
        gridManager = GridLayoutManager(requireContext(), 2)
        gridManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (position == 0) gridManager.spanCount else 1
        }
        val recyclerView = findCachedViewById(R.id.puzzles_rv) as RecyclerView
        recyclerView.layoutManager = gridManager
        recyclerView.adapter = adapter
        viewModel.cacheLiveData.observe(this, ChangeObserver(this, adapter))
        lifecycleScope.launch {
            // Each generation is presented to its end (its flow ends when the next one comes). Cut
            // short by a newer one, as collectLatest does, Paging keeps the new list but drops its
            // diff, and the changed cards are never rebound.
            viewModel.libraryFlow.collect { adapter.submitData(it) }
        }
        findCachedViewById(R.id.daily_enter)!!.setClickEffect(AnimEffect.EFFECT_SCALE) {
            (requireActivity() as MainActivity).showFragment(DailyDialogFragment())
        }
        findCachedViewById(R.id.settings_view)!!.setClickEffect(AnimEffect.EFFECT_SCALE) {
            SettingsDialog(requireActivity()).apply { setOwnerActivity(requireActivity()) }.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // A refresh that failed is tried again, for the part that failed, when the tab shows again.
        if (isAdded && (!viewModel.refreshSucceeded || !viewModel.loadCompleted)) {
            viewModel.refresh(!viewModel.refreshSucceeded, !viewModel.loadCompleted)
        }
    }
}
