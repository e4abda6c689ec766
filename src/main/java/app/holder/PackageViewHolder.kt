/*
 * Binds one package entry of a RecyclerView list. It attaches exposure data to the root layout,
 * loads the thumbnail, and fills counts, badges, the sale countdown and the price, depending on
 * which screen created the holder. The puzzles and dialog screens show painted-versus-total
 * progress, read synchronously from the stage DAO. Other screens show badges and ask IapHelper for
 * a store price. Image-load callbacks register the entry with ExposureStore, and the click handler
 * reads the same exposure data back from the root layout to report events and open the detail
 * screen. Because holders are recycled, currentId and the count view's tag keep results for an
 * earlier item from being applied.
 */
package app.holder

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.exposure.ExposureStore
import app.exposure.PackageExposureData
import app.gameload.TimeTracker
import app.iap.IapHelper
import app.inprogress.PackDetailFragment as InProgressFragment
import app.level.repository.JPDatabaseRepository
import app.packdetail.PackDetailFragment
import app.ui2.getDimension2
import app.ui2.getVisibleRatio
import app.ui2.loadImage as loadPackageImage
import app.ui2.setClickEffect
import app.ui2.setRemainingTime
import analytics.EventUtil
import com.drarania.purchase.ProductData
import com.minovex.game.mobile.data.entity.PackageEntity
import com.minovex.game.mobile.data.entity.TYPE_FREE
import com.minovex.game.mobile.data.entity.TYPE_NEW
import com.minovex.game.mobile.data.entity.TYPE_POPULAR
import com.minovex.game.mobile.data.entity.TYPE_SALES
import com.minovex.game.mobile.extention.AnimEffect
import com.minovex.game.mobile.extention.ViewType
import com.minovex.game.mobile.func.MainActivity
import com.minovex.game.mobile.utils.anaylize.view.ExposureFrameLayout
import com.oakever.pad.jigsaw.R
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import network.ServerTime

class PackageViewHolder(private val view: View, private val fromScreen: String) :
    RecyclerView.ViewHolder(view) {
    @JvmField val thumbnailImage: ImageView = itemView.findViewById(R.id.collection_img)
    private val inProgressText: TextView = itemView.findViewById(R.id.in_progress_tv)
    val packCountText: TextView = itemView.findViewById(R.id.pack_num)
    private val tagPart: FrameLayout = itemView.findViewById(R.id.tag_part)
    private val tagBg: View = itemView.findViewById(R.id.tag_bg)
    private val tagText: TextView = itemView.findViewById(R.id.tag_tv)
    @JvmField val salesPart: FrameLayout = itemView.findViewById(R.id.tag_sales_part)
    private val salesOffText: TextView = itemView.findViewById(R.id.sales_off)
    lateinit var salesRemainTv: TextView

    init {
        salesRemainTv = itemView.findViewById(R.id.sales_time)
    }

    val remainTimePart: LinearLayout = itemView.findViewById(R.id.remain_time_part)
    private val completeImage: ImageView = itemView.findViewById(R.id.complete_iv)
    private val rootLayout: ExposureFrameLayout = itemView.findViewById(R.id.root_layout)
    @JvmField val priceText: TextView = itemView.findViewById(R.id.price_tv)

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * productId and fragment are set only while a price request started by bindView is pending.
     * The price callback clears both.
     */
    @JvmField var productId: String? = null
    var entity: PackageEntity? = null
    @JvmField var fragment: Fragment? = null
    /**
     * This is the id of the item bound most recently. The price callback compares against it to
     * drop results that arrive after the holder was rebound to another item.
     */
    var currentId = ""
    @JvmField var priceObserver: Observer<Any?>? = null

    /**
     * The order matters. Exposure data is attached to rootLayout first, because the image
     * callbacks, the price callback and the click handler all read it back from there.
     */
    fun bindView(
        collectionsItem: PackageEntity,
        fragment: Fragment,
        clazz: String?,
        index: Int
    ) {
        val viewType = ViewType.TYPE_PACKAGE
        packCountText.tag = collectionsItem.id
        // The puzzles screen reports "yes" with my_collection_scr. Every other screen, including
        // the dialog, reports "no" with discovery_scr.
        val forCollection = if (fromScreen == "FROM_PUZZLES") "yes" else "no"
        val screenName = if (fromScreen == "FROM_PUZZLES") "my_collection_scr" else "discovery_scr"
        rootLayout.setExposureBindData(
            PackageExposureData(
                collectionsItem, clazz, forCollection, 0.0, "",
                screenName, index
            )
        )
        // The image callbacks set this local flag, and the click handler captures it. A click
        // therefore reports whether the thumbnail had loaded by the time of the click.
        var imageLoaded = false
        currentId = collectionsItem.id
        // IN_PROGRESS is a built-in entry rather than a stored package. It loads a local drawable
        // with an empty URL, shows only the total paint_count, and never gets a long-click
        // listener.
        if (collectionsItem.id == "IN_PROGRESS") {
            thumbnailImage.loadPackageImage(
                fragment,
                "",
                viewType,
                fragment.requireContext().getDrawable(R.drawable.img_inprogress_pack)
            ) { loaded: Boolean ->
                if (loaded) {
                    imageLoaded = true
                    // Exposure is added to reportableIds and tracked only after the image loads
                    // successfully. A failed load leaves the entry unreported.
                    if (rootLayout.getExposureBindData() != null) {
                        val bean = rootLayout.getExposureBindData()!! as PackageExposureData
                        ExposureStore.reportableIds.add(bean.entity.id)
                        ExposureStore.track(bean, true, true)
                    }
                }
            }
            packCountText.text = collectionsItem.paint_count.toString()
            inProgressText.visibility = View.VISIBLE
            completeImage.visibility = View.GONE
        } else {
            thumbnailImage.loadPackageImage(
                fragment,
                collectionsItem.thumbnail,
                viewType
            ) { loaded: Boolean ->
                if (loaded) {
                    imageLoaded = true
                    if (rootLayout.getExposureBindData() != null) {
                        val bean = rootLayout.getExposureBindData()!! as PackageExposureData
                        ExposureStore.reportableIds.add(bean.entity.id)
                        ExposureStore.track(bean, true, true)
                    }
                }
            }

            // Both the puzzles and the dialog screens show progress as painted/total. Badge and
            // price handling applies only to the other screens.
            if (fromScreen == "FROM_PUZZLES" || fromScreen == "FROM_DIALOG") {
                // runBlocking makes the DAO reads finish on the calling thread before bindView
                // returns. This blocks that thread for the duration of the query.
                runBlocking {
                    val dao = JPDatabaseRepository.getStageDao()
                    val paintedCount = dao.getPaintedCount(collectionsItem.id)
                    // This checks that the tag set at the top of bindView still equals this id, so
                    // the count is written only while the holder shows this item.
                    if (packCountText.tag == collectionsItem.id) {
                        packCountText.text = paintedCount.toString() + "/" + collectionsItem.paint_count
                        // The complete mark needs an exact match. For example, 12 of 12 painted
                        // shows it, while 11 of 12 hides it.
                        if (paintedCount == collectionsItem.paint_count) {
                            completeImage.visibility = View.VISIBLE
                        } else {
                            completeImage.visibility = View.GONE
                        }
                        // If nothing has been painted yet and the COLL_OPENED_ flag for this id,
                        // written by the click handler below, is still false, the DAO's
                        // refreshPaintCount is called for the id.
                        if (paintedCount == 0 && !MMKV.defaultMMKV()
                                .decodeBool("COLL_OPENED_" + collectionsItem.id, false)
                        ) {
                            JPDatabaseRepository.getStageDao().refreshPaintCount(collectionsItem.id)
                        }
                    }
                }
            } else {
                packCountText.text = collectionsItem.paint_count.toString()
                priceText.visibility = View.GONE

                // Each branch sets both salesPart and tagPart. This way, a recycled holder never
                // keeps a badge or sale tag from its previous item.
                if (collectionsItem.badge == TYPE_NEW) {
                    salesPart.visibility = View.GONE
                    tagPart.visibility = View.VISIBLE
                    tagBg.setBackgroundResource(R.drawable.bg_red)
                    tagText.text = "New"
                } else if (collectionsItem.badge == TYPE_FREE) {
                    salesPart.visibility = View.GONE
                    tagPart.visibility = View.VISIBLE
                    tagBg.setBackgroundResource(R.drawable.bg_green)
                    tagText.text = "Free"
                } else if (collectionsItem.badge == TYPE_POPULAR) {
                    salesPart.visibility = View.GONE
                    tagPart.visibility = View.VISIBLE
                    tagBg.setBackgroundResource(R.drawable.bg_purple)
                    tagText.text = "Popular"
                } else if (collectionsItem.badge == TYPE_SALES) {
                    // The end time TimeTracker holds for this id wins over the item's own.
                    val count = TimeTracker.durationMap[currentId]
                    // The remaining time is the end time minus the server time. For example, an
                    // end of 500000 and a server time of 100000 give 400000.
                    var time = (count?.get() ?: collectionsItem.discount_end_time) - ServerTime.serverTime
                    // The threshold is 3 * 86400 = 259200. A remaining time of 400000 hides the
                    // countdown row, while 100000 shows it. The countdown text and the sale tag
                    // are set either way.
                    if (time > 3 * 86400) {
                        remainTimePart.visibility = View.GONE
                    } else {
                        remainTimePart.visibility = View.VISIBLE
                    }
                    setRemainingTime(salesRemainTv, time)
                    salesPart.visibility = View.VISIBLE
                    tagPart.visibility = View.GONE
                    salesOffText.text = collectionsItem.discount
                } else {
                    salesPart.visibility = View.GONE
                    tagPart.visibility = View.GONE
                }

                // Only items that have a product id request a price. All others hide the price
                // text, so a recycled holder does not keep an old price showing.
                if (!TextUtils.isEmpty(collectionsItem.product_id)) {
                    productId = collectionsItem.product_id!!
                    this.fragment = fragment
                    // The callback is stored under the product id joined with the fragment's
                    // string form. It must be registered before fetchProductPrice below is called,
                    // so that a returned price can find it.
                    IapHelper.pendingCallbacks[productId + fragment] = {
                            success: Boolean, price: String, productData: ProductData? ->
                        run {
                            // If the holder has since been rebound to a different id, the result
                            // is ignored and productId and fragment are not cleared.
                            if (currentId != collectionsItem.id) return@run
                            if (success) {
                                priceText.visibility = View.VISIBLE
                                priceText.text = price
                                // The shadow is applied only while the radius is still zero.
                                // Rebinding a recycled holder therefore does not set it again.
                                if (priceText.shadowRadius <= 0f) {
                                    priceText.setShadowLayer(
                                        fragment.requireContext().getDimension2(R.dimen.size_2),
                                        0f,
                                        fragment.requireContext().getDimension2(R.dimen.size_1),
                                        Color.parseColor("#A3000000")
                                    )
                                }
                                (rootLayout.getExposureBindData() as PackageExposureData).ratio =
                                    productData!!.priceAmountMicros.toDouble()
                                (rootLayout.getExposureBindData() as PackageExposureData).source =
                                    productData.priceCurrencyCode
                            } else {
                                priceText.visibility = View.GONE
                            }
                            this@PackageViewHolder.fragment = null
                            productId = null
                        }
                    }
                    IapHelper.fetchProductPrice(collectionsItem.product_id!!, fragment)
                } else {
                    priceText.visibility = View.GONE
                }
            }
            inProgressText.visibility = View.GONE
        }
        // Holders created by the dialog screen get no click effect at all.
        if (fromScreen != "FROM_DIALOG") {
            itemView.setClickEffect(
                AnimEffect.EFFECT_SCALE,
                onClick = {
                    if (collectionsItem.id == "IN_PROGRESS") {
                        (fragment.requireActivity() as MainActivity).showFragment(
                            InProgressFragment()
                        )
                    } else {
                        // Both events and the detail screen use the exposure data stored on
                        // rootLayout. By click time, the price callback may have filled in its
                        // ratio and source.
                        EventUtil.sendCollectionUniqueClick(
                            rootLayout.getExposureBindData()!! as PackageExposureData
                        )
                        // The last argument is the fraction of rootLayout that is on screen at the
                        // moment of the click.
                        EventUtil.reportCollectionShow(
                            rootLayout.getExposureBindData()!! as PackageExposureData,
                            imageLoaded,
                            rootLayout.getVisibleRatio().toDouble()
                        )
                        PackDetailFragment.newInstance(
                            fragment.requireActivity() as MainActivity,
                            collectionsItem.id, rootLayout.getExposureBindData()!! as PackageExposureData
                        )
                    }
                    // 标记已点击
                    if (fromScreen == "FROM_PUZZLES") {
                        // Setting this flag stops the bind-time refreshPaintCount call for this id
                        // from then on.
                        MMKV.defaultMMKV().encode("COLL_OPENED_" + collectionsItem.id, true)
                    }
                })
        }
        // Only real collection items on the puzzles screen get CollectionDeleteListener. Every
        // other bind clears any long-click listener left on the recycled view.
        if (fromScreen == "FROM_PUZZLES" && collectionsItem.id != "IN_PROGRESS") {
            itemView.setOnLongClickListener(CollectionDeleteListener(fragment, collectionsItem))
        } else {
            itemView.setOnLongClickListener(null)
        }
    }
}
