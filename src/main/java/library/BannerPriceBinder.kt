/*
 * Fills in exposure data for a collection banner before reporting it. It checks on the IO
 * dispatcher whether the target package is stored locally, registers a price callback for the
 * banner's product, and reports a collection click when the main screen is on top.
 */
package library

import analytics.EventUtil
import app.gameload.FragmentStack
import app.iap.IapHelper
import app.level.repository.JPDatabaseRepository
import app.main.MainFragment
import app.exposure.PackageExposureData
import com.drarania.purchase.ProductData
import com.minovex.game.mobile.retrofit.bean.BannerBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannerPriceBinder(
    private val priceInfo: PackageExposureData,
    private val bean: BannerBean,
    private val adapter: BannerListAdapter
) {
    suspend fun bind() {
        val packageId = withContext(Dispatchers.IO) {
            JPDatabaseRepository.getPackageDao().getById(bean.target.id)
        }
        // "yes" when the package is already stored locally
        priceInfo.tag = if (packageId != null) "yes" else "no"
        if (bean.target.product_id != null) {
            // The key joins the product id with the host fragment's string form. The callback
            // changes priceInfo only on success, setting ratio to the price in micros and source
            // to the currency code.
            IapHelper.pendingCallbacks[bean.target.product_id + adapter.hostFragment] =
                fun(success: Boolean, price: String, productData: ProductData?) {
                    if (success) {
                        this.priceInfo.ratio = productData!!.priceAmountMicros.toDouble()
                        this.priceInfo.source = productData.priceCurrencyCode
                    }
                }
        }
        if (FragmentStack.getTopFragment() is MainFragment) {
            EventUtil.reportCollectionClick(priceInfo)
        }
    }
}
