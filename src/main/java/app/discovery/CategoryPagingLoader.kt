package app.discovery

import kotlinx.coroutines.flow.collectLatest

class CategoryPagingLoader(private val fragment: CategoryDetailFragment) {

    suspend fun load() {
        val viewModel = fragment.viewModel
        // collectLatest cancels a pending submitData when newer PagingData arrives, and this call
        // suspends for as long as the flow is collected.
        viewModel.packages.collectLatest { pagingData ->
            fragment.getAdapter().submitData(pagingData)
        }
    }
}
