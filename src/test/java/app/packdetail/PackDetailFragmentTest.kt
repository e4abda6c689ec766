/*
 * Opens the pack detail popup the way a tapped pack card does, inside a running app with a host
 * fragment shown, and checks what a pack's price and ownership do to it. Helpers build a
 * PackageEntity with a product id, a badge, a 50% discount and a sale end counted from
 * ServerTime.serverTime. Other helpers stage a purchase in BillingClient, look ownership up in the
 * package DAO, and tap the grid's first picture, reporting whether the difficulty chooser opened.
 * Tests cover a paid unlock, buying by tapping a locked picture, free packs, the sale countdown
 * and retrying after a network failure.
 */
package app.packdetail

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.difficulty.DifficultChooseDialog
import app.discovery.Network
import app.gameload.TimeTracker
import app.holder.PackageViewHolder
import app.level.repository.JPDatabaseRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.minovex.game.mobile.R as IdR
import com.minovex.game.mobile.data.entity.PackageEntity
import com.minovex.game.mobile.func.MainActivity
import com.minovex.game.mobile.widget.CommonBtn
import com.oakever.pad.jigsaw.R
import library.ContentServer
import network.ServerTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The pack detail popup as a pack card opens it, over the content stand-in server and Play Billing's stand-in. */
@RunWith(RobolectricTestRunner::class)
class PackDetailFragmentTest {
    private lateinit var activity: MainActivity
    /**
     * A plain fragment that gives the card a host to bind with; start shows it before every test.
     */
    private val host = Fragment()

    @Before
    fun start() {
        activity = ContentServer.startApp()
        activity.showFragment(host)
        // Waits until host is added, since the card is bound against it.
        ContentServer.waitFor { host.isAdded }
    }

    /** The pack's card as Discovery binds it, tapped: the detail opens (and asks the server for the pack's pictures). */
    private fun open(pack: PackageEntity): PackDetailFragment {
        // Inflated with a parent for its layout params but not attached to it.
        val card = PackageViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.item_puzzles_collection, FrameLayout(activity), false), "FROM_DISCOVERY"
        )
        card.bindView(pack, host, "nature", 1)
        card.itemView.performClick()
        ContentServer.waitFor { activity.supportFragmentManager.fragments.any { it is PackDetailFragment && it.view != null } }
        // Takes the first PackDetailFragment found, so a test that opens a second pack must remove
        // the first popup beforehand.
        return activity.supportFragmentManager.fragments.first { it is PackDetailFragment } as PackDetailFragment
    }

    private fun PackDetailFragment.pictures() = requireView().findViewById<RecyclerView>(IdR.id.recycler_view)

    private fun PackDetailFragment.showsPictures(count: Int) = ContentServer.waitFor { (pictures().adapter?.itemCount ?: 0) == count }

    private fun PackDetailFragment.part(id: Int): View = requireView().findViewById(id)

    private fun PackDetailFragment.unlockButton() = part(IdR.id.unlock_btn) as CommonBtn

    private fun PackDetailFragment.locked() = part(IdR.id.lock_part).visibility == View.VISIBLE

    /**
     * endsIn is in seconds from the current server time: 2 * 86400 is two days, and 3600 seconds
     * before the end reads "01 : 00 : 00".
     */
    private fun pack(id: String, productId: String?, count: Int, badge: String = "", endsIn: Long = 0) = PackageEntity().apply {
        this.id = id; title = id; product_id = productId; this.badge = badge; discount = "50%"; paint_count = count
        discount_end_time = ServerTime.serverTime + endsIn
    }

    /**
     * Stages a purchase whose JSON holds the product id and the token "t_" plus that id, with an
     * empty signature; the next purchase flow then finds the pack paid.
     */
    private fun pay(productId: String) = BillingClient.setPurchase(Purchase("{\"productId\":\"$productId\",\"purchaseToken\":\"t_$productId\"}", ""))

    /**
     * Owned means the pack has a row in the package DAO.
     */
    private fun owned(id: String) = JPDatabaseRepository.getPackageDao().getById(id) != null

    /** A tap on the grid's first picture; true when it opened the game's difficulty chooser. */
    private fun PackDetailFragment.tapFirstPicture(): Boolean {
        val grid = pictures()
        // Measured and laid out at 1080 × 1920 so the RecyclerView creates view holders; before a
        // layout, findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ContentServer.waitFor { true }
        val screens = this@PackDetailFragmentTest.activity.supportFragmentManager
        // The chooser is looked up by MainActivity's class string as its tag; finding none means
        // the tap did not open it.
        val chooser = screens.findFragmentByTag(MainActivity::class.java.toString()) as? DifficultChooseDialog ?: return false
        // Removed right away, or a later call would find this chooser and report true whatever its
        // own tap did.
        screens.beginTransaction().remove(chooser).commitNow()
        return true
    }

    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_tv).text.toString()

    @Test
    fun aPackIsLockedWithItsPriceAndOnlyAPaidPurchaseUnlocksItsPictures() {
        val detail = open(pack("pack_forest", "jigsaw.pack.forest", 3, "SALES", 2 * 86400))
        detail.showsPictures(3)
        assertTrue(detail.locked())
        ContentServer.waitFor { detail.unlockButton().getBtnText() == "$1.99 Get" && detail.unlockButton().isEnabled }
        // A locked pack's picture does not open the difficulty chooser.
        assertFalse(detail.tapFirstPicture())

        // the billing stand-in answers unpaid
        detail.unlockButton().performClick()
        ContentServer.waitFor { true }
        assertFalse(owned("pack_forest"))
        assertTrue(detail.locked())

        pay("jigsaw.pack.forest")
        detail.unlockButton().performClick()
        ContentServer.waitFor { !detail.locked() }
        assertTrue(owned("pack_forest"))
        // The success toast's text is read from the toast view's toast_tv.
        assertEquals(activity.getString(R.string.purchase_success), toast())
        assertTrue(detail.tapFirstPicture())
    }

    @Test
    fun aLockedPicturesTapBuysThePack() {
        val detail = open(pack("pack_towers", "jigsaw.pack.towers", 5))
        detail.showsPictures(5)
        pay("jigsaw.pack.towers")
        // With the purchase staged, a tap on a locked picture still opens no chooser but runs the
        // purchase, which unlocks the pack.
        assertFalse(detail.tapFirstPicture())
        ContentServer.waitFor { !detail.locked() }
        assertTrue(owned("pack_towers"))
        // Only the second tap, on the now owned pack, reaches the chooser.
        assertTrue(detail.tapFirstPicture())
    }

    /** No product id, null or empty, is a free pack: "Free" and "Get", and the tap stores it as owned. */
    @Test
    fun aPackWithoutProductIdIsGotFree() {
        // Both an empty and a null product id are tried, each on its own pack id so ownership is
        // checked per pack.
        for ((id, productId) in listOf("pack_cats" to "", "pack_birds" to null)) {
            val detail = open(pack(id, productId, 3))
            ContentServer.waitFor { detail.locked() }
            // title1 shows "Free" in place of a price.
            assertEquals("Free", detail.part(IdR.id.title1).let { it as TextView }.text.toString())
            assertEquals("Get", detail.unlockButton().getBtnText())
            ContentServer.waitFor { detail.unlockButton().isEnabled }
            detail.unlockButton().performClick()
            ContentServer.waitFor { !detail.locked() }
            assertTrue(owned(id))
            // The popup is removed before the next round, since open returns the first
            // PackDetailFragment it finds.
            activity.supportFragmentManager.beginTransaction().remove(detail).commitNow()
        }
    }

    /** The sale's clock shows only in its last 72 hours, follows the timer's ticks and goes when the sale is over. */
    @Test
    fun theDiscountCountdownShowsInTheLastThreeDays() {
        // Five days left at the start, more than 72 hours, so the clock begins hidden.
        val detail = open(pack("pack_sale", "jigsaw.pack.forest", 3, "SALES", 5 * 86400))
        ContentServer.waitFor { detail.locked() }
        val clock = detail.part(IdR.id.remain_time_iv) as TextView
        assertEquals(View.GONE, clock.visibility)
        fun tick(left: Long) {
            // Sets the server time to the pack's end, as held in TimeTracker.durationMap, less
            // left seconds, then pushes that time through elapsedLiveData as a timer tick would.
            ServerTime.serverTime = TimeTracker.durationMap["pack_sale"]!!.get() - left
            TimeTracker.elapsedLiveData.value = ServerTime.serverTime
            ContentServer.waitFor { true }
        }
        // One hour left shows as "01 : 00 : 00".
        tick(3600)
        assertEquals(View.VISIBLE, clock.visibility)
        assertEquals("01 : 00 : 00", clock.text.toString())
        // Exactly 72 hours left is already outside the window, so the clock hides.
        tick(72 * 3600)
        assertEquals(View.GONE, clock.visibility)
        // One second past the end the sale is over and the clock stays hidden.
        tick(-1)
        assertEquals(View.GONE, clock.visibility)
    }

    /** Without the network the no-network part shows and the button is off; retry fetches the pictures. */
    @Test
    fun aFailedLoadIsRetried() {
        Network.down()
        try {
            val detail = open(pack("pack_towers", "jigsaw.pack.towers", 5))
            ContentServer.waitFor { detail.part(IdR.id.no_net_part).visibility == View.VISIBLE }
            Network.up()
            // With the network back, retry loads all five pictures and hides the no-network part.
            detail.part(IdR.id.retry_btn).performClick()
            detail.showsPictures(5)
            assertEquals(View.GONE, detail.part(IdR.id.no_net_part).visibility)
        } finally {
            // Restores the network even when an assertion fails, so later tests do not run
            // offline.
            Network.up()
        }
    }
}
