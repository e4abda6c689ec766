/*
 * Acts as the click listener for one banner. Every tap first reports the banner click and then
 * branches on the banner's type. A COLLECTION banner reports a collection show and opens the pack
 * detail screen in the host activity. A CATEGORY banner moves the enclosing main screen to its
 * second page, then selects or adds the matching tab in the discovery screen there. Any other type
 * only gets the click report.
 */
package library

import analytics.EventUtil
import app.discovery.DiscoveryFragment
import app.main.MainFragment
import app.packdetail.PackDetailFragment
import app.exposure.PackageExposureData
import androidx.viewpager2.widget.ViewPager2
import com.minovex.game.mobile.R
import com.minovex.game.mobile.func.MainActivity
import com.minovex.game.mobile.retrofit.bean.BannerBean
import com.minovex.game.mobile.retrofit.bean.CategoryBean
import com.minovex.game.mobile.widget.CustomViewPager
import kotlin.jvm.internal.Ref

class BannerClickHandler(
    private val bean: BannerBean,
    private val priceInfo: PackageExposureData,
    private val source: Ref.BooleanRef,
    private val adapter: BannerListAdapter
) : (android.view.View) -> Unit {
    override fun invoke(it: android.view.View) {
        EventUtil.reportBannerClick(bean)
        if (bean.type == "COLLECTION") {
            EventUtil.reportCollectionShow(priceInfo, source.element, 1.0)
            PackDetailFragment.newInstance(
                adapter.hostFragment.requireActivity() as MainActivity,
                bean.target.id, priceInfo
            )
        } else if (bean.type == "CATEGORY") {
            val mainFragment = adapter.hostFragment.parentFragment as MainFragment
            val categoryBean = bean.target
            val id = categoryBean.id
            val title = categoryBean.title
            val viewPager = mainFragment.requireView()
                .findViewById<CustomViewPager>(R.id.view_pager)
            // Page 1 must stay in step with fragments[1] below, because the discovery screen is
            // fetched by that same index.
            viewPager.currentItem = 1
            val discoveryFragment = mainFragment.fragments[1] as DiscoveryFragment
            // switch to the category's tab if it exists, otherwise append it
            val list = arrayListOf<CategoryBean>()
            discoveryFragment.categories.forEachIndexed { index, element ->
                if (element.id == id) {
                    discoveryFragment.tabChangePending = true
                    discoveryFragment.requireView()
                        .findViewById<ViewPager2>(R.id.content_viewpager)
                        .setCurrentItem(index, false)
                    // Returning here leaves the collected list unused, so updateCategories runs
                    // only when no tab had the id. Passing false makes the tab switch instantly,
                    // without a smooth scroll.
                    return
                } else {
                    list.add(element)
                }
            }
            // At this point list holds every existing category in its original order, so the new
            // category becomes the last tab.
            list.add(CategoryBean(id, title))
            discoveryFragment.updateCategories(list)
        }
    }
}
