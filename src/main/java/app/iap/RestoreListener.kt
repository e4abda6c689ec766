/*
 * Handles the result of a purchase restore by passing success or failure to the callback. On
 * success it collects the restored product ids and fetches the matching product collections from
 * the API in the owner's lifecycle scope. It then stores each collection with its paints in its
 * own Room transaction. The callback gets true after every collection is stored, and false if the
 * request or any write throws.
 */
package app.iap

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.room.withTransaction
import app.exposure.PackageExposureData
import app.level.repository.JPDatabaseRepository
import com.drarania.purchase.PurchaseData
import com.drarania.purchase.PurchaseError
import com.drarania.purchase.listener.PurchaseDataListener
import com.minovex.game.mobile.retrofit.bean.ProductCollection
import kotlinx.coroutines.launch
import network.ApiClient
import api.ApiService
import logger.Logger2
import analytics.EventUtil

class RestoreListener(
    private val callback: (success: Boolean) -> Unit,
    private val owner: LifecycleOwner
) : PurchaseDataListener {
    override fun onFail(p0: PurchaseError?) {
        Logger2.log(Log.WARN, "iaphelper", " restore error ${p0?.code} ${p0?.msg}")
        callback(false)
    }

    override fun onSuccess(p0: MutableList<PurchaseData>?) {
        // A null purchase list counts as a successful restore with nothing to store.
        if (p0 == null) {
            Logger2.log(Log.WARN, "iaphelper", "product = null ")
            callback(true)
            return
        }
        Logger2.log(Log.WARN, "iaphelper", "p0 ${p0.size}")
        val idList = arrayListOf<String>()
        p0.forEach {
            Logger2.log(Log.WARN, "iaphelper", "productid ${it.productId}")
            idList.add(it.productId)
        }
        // The catch below also catches cancellation of this scope, so callback(false) runs then
        // too.
        owner.lifecycleScope.launch {
            try {
                val list = ApiClient.ApiClientHolder.instance.createService(ApiService::class.java)
                    .getProductList(ProductCollection(idList)).data
                list.forEach { pack ->
                    JPDatabaseRepository.database!!.withTransaction {
                        JPDatabaseRepository.packageDao.insert(pack)
                        val exposureData = PackageExposureData(pack, null, "", 0.0, "", "purchase_restore", -1)
                        EventUtil.reportCollectionOrder("", exposureData, null)
                        JPDatabaseRepository.packageDao.insert(pack.transferToPackageGet())
                        // Paints keep their list order, so a pack with three paints stores them
                        // with index 0, 1 and 2 under the pack's id.
                        pack.paints?.forEachIndexed { index, paint ->
                            paint.collection_id = pack.id
                            paint.index = index
                            JPDatabaseRepository.cacheDao.insertPaint(paint)
                        }
                    }
                }
                callback(true)
            } catch (e: Exception) {
                callback(false)
            }
        }
    }
}
