/*
 * Feeds a paged picture library into a RecyclerView whose first row is a looping banner carousel
 * and whose other rows are picture cells. Position 0 maps to the banner view type and is bound
 * from bannerResponse, which is set apart from the paged ListItem data. Other positions bind a
 * PaintViewHolder with a highlight state taken from highlightedPosition and selectedPosition. The
 * banner row is rebuilt only when its data changed; otherwise the stored banner is just refreshed.
 * Each carousel page sends a show event at most once per banner id, tracked in a shared cache.
 */
package library

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.event.AnalyticsEvent
import app.analytics.event.BannerShowEvent
import app.gameload.DisplayUtils
import app.gameload.FragmentStack
import app.holder.PaintViewHolder
import app.main.MainFragment
import app.ui2.getDimensionPixelSize2
import analytics.EventUtil
import com.minovex.game.mobile.retrofit.bean.BannerBean
import com.minovex.game.mobile.retrofit.bean.BaseListResponse
import com.oakever.pad.jigsaw.R
import com.youth.banner.Banner
import com.youth.banner.indicator.Indicator
import com.youth.banner.listener.OnPageChangeListener

/** The name the game's refresh of a finished picture's cell gives this adapter. */
typealias LibraryAdapter = LibraryBannerAdapter

/**
 * Adapter for library page with a banner in the first position
 */
class LibraryBannerAdapter(
    diffCallback: BannerDiffCallback,
    private val fragment: LibraryFragment
) : PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(diffCallback as DiffUtil.ItemCallback<ListItem>) {
    @JvmField var bannerResponse: BaseListResponse<BannerBean>? = null
    /**
     * The banner most recently set up by bindBanner; the unchanged-data branch of onBindViewHolder
     * refreshes this one rather than the holder's.
     */
    var banner: Banner<BannerBean, BannerListAdapter>? = null

    // Non-zero marks the highlighted item with state 2 instead of 1
    var selectedPosition: Int = 0

    // View types
    private val viewTypeTitle = 1
    private val viewTypeBanner = 2
    private val viewTypePaint = 3

    // Position of the highlighted item
    var highlightedPosition: Int = -1

    /**
     * Goes through getItem, so reading an item can also prompt paging to load pages near that
     * position.
     */
    fun getItemAt(position: Int): ListItem? = getItem(position)

    class BannerViewHolder(view: View, fragment: LibraryFragment) : RecyclerView.ViewHolder(view) {
        val banner: Banner<BannerBean, BannerListAdapter>

        init {
            val activity = fragment.requireActivity() as AppCompatActivity
            banner = view.findViewById(R.id.banner_view)
        }
    }

    class BannerPageListener(private val banner: Banner<BannerBean, BannerListAdapter>) :
        OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * Logs only while the top fragment is a MainFragment on tab 0. Because
         * EventUtil.collectionCache is shared and never cleared here, a banner id that was already
         * logged is skipped on every later page change.
         */
        override fun onPageSelected(position: Int) {
            val adapter = banner.adapter as BannerListAdapter
            val data = adapter.getRealData(position)
            val topFragment = FragmentStack.getTopFragment()
            if (topFragment is MainFragment && topFragment.selectedTab == 0) {
                // Report each banner only once
                val collectionCache = EventUtil.collectionCache
                if (!collectionCache.containsKey(data.id)) {
                    val event: AnalyticsEvent = BannerShowEvent(0)
                    event.params.putString("banner_id", data.id)
                    event.params.putString("source_id", data.target.id)
                    // COLLECTION maps to collection_banner, PAINT to editor_banner, DAILY to
                    // daily_banner, and any other type to category_banner.
                    event.params.putString(
                        "banner_type",
                        if ("COLLECTION" == data.type) "collection_banner" else if ("PAINT" == data.type) "editor_banner" else if ("DAILY" == data.type) "daily_banner" else "category_banner"
                    )
                    Analytics.logEvent(event)
                    collectionCache[data.id] = true
                }
            }

        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }


    /**
     * Builds a new BannerListAdapter over data and styles the carousel. It registers a fresh page
     * listener on each call and records bannerView in the banner field for later refreshes.
     */
    fun bindBanner(
        bannerView: Banner<BannerBean, BannerListAdapter>,
        vh: BannerViewHolder, ac: Activity, data: List<BannerBean>
    ) {
        bannerView.setStartPosition(1)
        bannerView.setAdapter(BannerListAdapter(fragment, fragment, data, vh.itemView))
        bannerView.setIndicator(vh.itemView.findViewById<View>(R.id.indicator) as Indicator, false)
        bannerView.setIndicatorNormalColor(ac.resources.getColor(R.color.indicator_normal))
        bannerView.setIndicatorSelectedColor(ac.resources.getColor(R.color.indicator_selected))
        bannerView.setIndicatorWidth(
            ac.getDimensionPixelSize2(R.dimen.size_8),
            ac.getDimensionPixelSize2(R.dimen.size_16)
        )
        bannerView.setLoopTime(5000L)
        // Half of the width left over beside the dimension size_684, in pixels. For example, an
        // adjusted width of 1600 px and a dimension of 1368 px give 116 px; at density 2 that
        // becomes 58 after the division below.
        val padding =
            (DisplayUtils.getAdjustedWidth(fragment.requireContext()) - fragment.requireContext().resources.getDimension(
                R.dimen.size_684
            )) / 2
        val pd = padding / fragment.requireContext().resources.displayMetrics.density
        bannerView.setBannerGalleryEffect(
            pd.toInt(),
            pd.toInt(),
            0,
            0.8919f
        )
        bannerView.setIndicatorHeight(ac.getDimensionPixelSize2(R.dimen.size_4))
        bannerView.setIndicatorRadius(ac.getDimensionPixelSize2(R.dimen.size_4))
        bannerView.addOnPageChangeListener(BannerPageListener(bannerView))
        (bannerView.viewPager2.getChildAt(0) as RecyclerView).itemAnimator = null
        banner = bannerView
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            viewTypeBanner
        }
        else {
            viewTypePaint
        }
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0){
            val vh = holder as BannerViewHolder
            bannerResponse?.let { response ->
                val ac = fragment.requireActivity()
                // only rebind when the banner data differs from what is shown
                val bannerList = if (vh.banner.adapter != null) (vh.banner.adapter as BannerListAdapter).banners else null
                // Example: the shown list has 3 banners and the response has 3 with the same first
                // id and resource, so the pages are only refreshed. A fourth banner, or a new
                // first id, rebuilds the carousel. Changes after the first banner with an equal
                // count do not trigger a rebuild.
                val shouldBind =
                    bannerList == null || // banner not bound yet
                            response.data.size != bannerList.size || // banner count changed
                            ((response.data.size > 0) // first banner changed
                                    && (response.data[0].id != bannerList[0].id ||
                                    response.data[0].resource != bannerList[0].resource))

                if (shouldBind) {
                    bindBanner(
                        vh.banner,
                        vh, ac, response.data
                    )
                }
                else {
                    banner?.adapter?.notifyItemRangeChanged(
                        0,
                        Int.MAX_VALUE
                    )
                }
            }
        }
        else {
            val viewHolder = holder as PaintViewHolder
            // 0 for any position that is not highlighted. With highlightedPosition 4, position 4
            // gets 1 when selectedPosition is 0, and 2 otherwise.
            val state = if (highlightedPosition != position) 0
            else if (selectedPosition != 0) 2
            else 1
            getItem(position)?.let {
                // Every position other than 0 must hold a PictureItem or the cast throws; a
                // null placeholder leaves the holder's previous contents.
                viewHolder.bind((it as ListItem.PictureItem).picture, fragment, null, null, position, state)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == viewTypeBanner) {
            val bannerView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_puzzles_banner, parent, false)

            return BannerViewHolder(bannerView, fragment)

        }
        else {
            // Regular image view holder
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_paint, parent, false)
            return PaintViewHolder(view, 5)
        }
    }

    /**
     * Only holders other than the banner and title types pass through to the superclass's
     * recycling.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType != viewTypeBanner && holder.itemViewType != viewTypeTitle) {
            super.onViewRecycled(holder)
        }
    }
}
