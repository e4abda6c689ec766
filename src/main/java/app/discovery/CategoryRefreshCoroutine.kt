/*
 * Refreshes the discovery fragment's categories in three steps. It first shows any category JSON
 * cached in the local database, then has the fragment fetch categories, then stops the loading
 * animation. If the fragment still has no categories, it shows the no-network panel. A cache that
 * won't parse is recorded and skipped, so the fetch still runs.
 */
package app.discovery

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.minovex.game.mobile.R
import com.minovex.game.mobile.data.entity.CacheEntity
import com.minovex.game.mobile.retrofit.bean.BaseListResponse
import com.minovex.game.mobile.retrofit.bean.CategoryBean
import app.level.repository.JPDatabaseRepository
import app.ui2.stopLoadingAnimation

class CategoryRefreshCoroutine(private val fragment: DiscoveryFragment) {

    suspend fun refresh() {
        try {
            val gson = Gson()
            val cache = JPDatabaseRepository.getCacheDao().getCacheByType(CacheEntity.TYPE_CATEGORY_LIST)
            // A null or empty cache skips parsing, and the !! below relies on this check.
            if (!TextUtils.isEmpty(cache?.content)) {
                try {
                    val response = gson.fromJson<BaseListResponse<CategoryBean>>(
                        cache!!.content, CategoryListTypeToken().type
                    )
                    fragment.updateCategories(response.data)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            // Called whether or not the cache parsed, so a missing or broken cache never prevents
            // the fetch.
            fragment.fetchCategories()
            fragment.requireView().findViewById<LottieAnimationView>(R.id.progress_view).stopLoadingAnimation()
            // Checked after fetchCategories, so the panel appears only if the list is still empty
            // at this point.
            if (fragment.categories.isEmpty()) {
                fragment.requireView().findViewById<LinearLayout>(R.id.discovery_no_net_part).visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            // requireView failures are recorded here rather than thrown to the caller.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
