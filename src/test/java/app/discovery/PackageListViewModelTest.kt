/*
 * Feeds PackageListViewModel's paged flow for one category into an AsyncPagingDataDiffer while the
 * network is down. It checks that the mediator's refresh fails with no items shown. The test then
 * brings the network back, retries, and checks that the category's packs arrive from Room in
 * server order, with their page recorded.
 */
package app.discovery

import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.level.repository.JPDatabaseRepository
import com.minovex.game.mobile.data.entity.PackageEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PackageListViewModelTest {
    /**
     * Discards list updates, because the test reads the differ's item count and snapshot instead
     * of an adapter.
     */
    private object NoUpdates : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    }

    @Test
    fun withNoNetworkThePageFailsAndARetryPagesThePacksIntoRoom() {
        JPDatabaseRepository.database = null
        // Cleared as mainScreen clears it, so no category starts out as already loaded.
        LoadedCategoryIds.ids.clear()
        JPDatabaseRepository.initDatabaseIfNeeded()
        Network.down()
        @Suppress("UNCHECKED_CAST")
        val differ = AsyncPagingDataDiffer(PackageDiffCallback() as DiffUtil.ItemCallback<PackageEntity>, NoUpdates,
            Dispatchers.Main, Dispatchers.Main)
        var states: androidx.paging.CombinedLoadStates? = null
        // Keeps only the latest combined load states, which the waits below poll.
        differ.addLoadStateListener { states = it }
        val model = PackageListViewModel()
        model.searchQuery.value = "nature"
        val scope = MainScope()
        // collectLatest drops a submission still in progress when a new PagingData arrives.
        scope.launch { model.packages.collectLatest { differ.submitData(it) } }
        try {
            settle { states?.mediator?.refresh is LoadState.Error }
            assertTrue(states?.mediator?.refresh is LoadState.Error)
            assertEquals(0, differ.itemCount)

            Network.up()
            // Runs the failed load again now that the port answers.
            differ.retry()
            settle { differ.itemCount > 0 }
            // the category's packs, in the server's order, from Room
            assertEquals(listOf("pack_birds", "pack_forest"), differ.snapshot().items.map { it.id })
            assertEquals(1, JPDatabaseRepository.packageDao.getCategoryCollection("nature", "pack_forest")!!.page)
        } finally {
            // Stops collecting and restores the network even when an assertion fails.
            scope.cancel()
            Network.up()
        }
    }
}
