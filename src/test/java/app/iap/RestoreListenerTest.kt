/*
 * Restores purchases through PurchaseManager.queryAllPurchases with a RestoreListener on a freshly
 * started app, while the store holds one paid purchase of jigsaw.pack.towers. When the restore
 * succeeds, the pack and its pictures are stored: pack_towers exists, and picture towers_5 belongs
 * to it. pack_forest was never bought and stays absent. With the network down, the restore reports
 * false and stores nothing.
 */
package app.iap

import app.discovery.Network
import app.level.repository.JPDatabaseRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.drarania.purchase.PurchaseManager
import library.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Restoring purchases as the settings dialog's Restore row starts it, over Play Billing's stand-in and the content server. */
@RunWith(RobolectricTestRunner::class)
class RestoreListenerTest {
    private fun restore(): Boolean {
        val activity = ContentServer.startApp()
        BillingClient.setPurchase(Purchase("{\"productId\":\"jigsaw.pack.towers\",\"purchaseToken\":\"t1\"}", ""))
        var result: Boolean? = null
        PurchaseManager.queryAllPurchases(RestoreListener({ result = it }, activity))
        // The listener's callback arrives asynchronously, and result stays null until it fires.
        ContentServer.waitFor { result != null }
        return result!!
    }

    @Test
    fun restoreStoresThePacksTheStoreReportsWithTheirPictures() {
        assertEquals(true, restore())
        assertNotNull(JPDatabaseRepository.getPackageDao().getById("pack_towers"))
        assertEquals("pack_towers", JPDatabaseRepository.cacheDao.getPaintsItem("towers_5").collection_id)
        // Only packs the store reports are restored, not every pack the content server knows.
        assertNull(JPDatabaseRepository.getPackageDao().getById("pack_forest"))
    }

    @Test
    fun withoutTheServerTheRestoreFails() {
        Network.down()
        try {
            assertEquals(false, restore())
            assertNull(JPDatabaseRepository.getPackageDao().getById("pack_towers"))
        } finally {
            // Bringing the network back in finally keeps a later test from starting with it down,
            // even if an assertion fails.
            Network.up()
        }
    }
}
