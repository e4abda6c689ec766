package app.discovery

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/** The coroutine that BindingObserver starts once Discovery's pager rests: it feeds the page's grid. */
class CategoryPagingLoader(private val fragment: CategoryDetailFragment, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val viewModel = fragment.viewModel
        // collectLatest cancels a pending submitData when newer PagingData arrives, and this call
        // suspends for as long as the flow is collected.
        viewModel.packages.collectLatest { pagingData ->
            fragment.adapter.submitData(pagingData)
        }
    }
}
