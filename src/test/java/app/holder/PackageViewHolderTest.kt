/*
 * Binds PackageViewHolder cards, inflated from the collection item layout, inside a real
 * MainActivity and checks what each card shows. The first test fixes the server clock so that a
 * sale's end time gives a known remaining time. The badge text follows the pack's badge type, an
 * empty badge hides the tag and sales parts, and a countdown appears only for a sale near its end.
 * The second test binds one card twice, first to a paid pack and then to a free one, and checks
 * that the second bind leaves no price showing. Each card is bound with a host fragment that has
 * been added to the activity.
 */
package app.holder

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.discovery.settle
import com.minovex.game.mobile.data.entity.PackageEntity
import com.minovex.game.mobile.data.entity.TYPE_FREE
import com.minovex.game.mobile.data.entity.TYPE_NEW
import com.minovex.game.mobile.data.entity.TYPE_POPULAR
import com.minovex.game.mobile.data.entity.TYPE_SALES
import com.minovex.game.mobile.func.MainActivity
import com.oakever.pad.jigsaw.R
import network.ServerTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PackageViewHolderTest {
    @Test
    fun theBadgeFollowsThePackAndASaleShowsItsCountdownInItsLastThreeDays() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = hostOn(activity)
        // Sale end times below are 1_000_000 plus an offset, so each offset is the time left in
        // seconds.
        ServerTime.serverTime = 1_000_000
        fun card(badge: String, endsIn: Long = 0) = newCard(activity).also {
            it.bindView(PackageEntity().apply { id = "p_$badge$endsIn"; this.badge = badge; discount = "50%"; discount_end_time = 1_000_000 + endsIn },
                host, "animals", 1)
        }
        fun PackageViewHolder.tag() = itemView.findViewById<TextView>(R.id.tag_tv).text.toString()

        assertEquals("New", card(TYPE_NEW).tag())
        assertEquals("Free", card(TYPE_FREE).tag())
        assertEquals("Popular", card(TYPE_POPULAR).tag())
        val plain = card("")
        assertEquals(View.GONE, plain.itemView.findViewById<View>(R.id.tag_part).visibility)
        assertEquals(View.GONE, plain.salesPart.visibility)

        // Five days (432 000 s) lies outside the last three days, so the sales part shows but the
        // countdown stays hidden.
        val longSale = card(TYPE_SALES, 5 * 86400)
        assertEquals(View.VISIBLE, longSale.salesPart.visibility)
        assertEquals(View.GONE, longSale.remainTimePart.visibility)
        val lastHour = card(TYPE_SALES, 3600)
        assertEquals(View.VISIBLE, lastHour.remainTimePart.visibility)
        // 3600 s left is shown as hours, minutes and seconds with two digits each: 01 : 00 : 00.
        assertEquals("01 : 00 : 00", lastHour.salesRemainTv.text.toString())
    }

    @Test
    fun aCardReboundToAFreePackShowsNoPriceFromThePaidPackItHeldBefore() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = hostOn(activity)
        val card = newCard(activity)
        card.bindView(PackageEntity().apply { id = "pack_towers"; product_id = "jigsaw.pack.towers" }, host, "animals", 1)
        card.bindView(PackageEntity().apply { id = "pack_cats" }, host, "animals", 1)
        // Runs work posted by either bind before the visibility is read, because a price left from
        // the first bind could appear only then.
        ShadowLooper.idleMainLooper()

        assertEquals(View.GONE, card.priceText.visibility)
    }

    private fun hostOn(activity: MainActivity) = Fragment().also {
        activity.showFragment(it)
        // settle waits until the fragment is added, so bindView gets an attached host.
        settle { it.isAdded }
    }

    private fun newCard(activity: MainActivity) = PackageViewHolder(
        LayoutInflater.from(activity).inflate(R.layout.item_puzzles_collection, FrameLayout(activity), false), "FROM_DISCOVERY"
    )
}
