package app.holder

import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.difficulty.DifficultChooseDialog
import app.level.repository.JPDatabaseRepository
import app.preview.FinishPreviewFragment
import com.minovex.game.mobile.data.entity.PackageEntity
import com.minovex.game.mobile.data.entity.PictureEntity
import com.minovex.game.mobile.func.MainActivity
import com.oakever.pad.jigsaw.R
import library.ContentServer
import library.LibraryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaintViewHolderTest {
    private lateinit var activity: MainActivity
    private val host = LibraryFragment()

    @Before
    fun start() {
        // Each test starts the app afresh and waits until the library host has a view, since bind
        // takes that host.
        activity = ContentServer.startApp()
        activity.showFragment(host)
        ContentServer.waitFor { host.view != null }
    }

    /** A library cell bound as the lists bind it, then tapped. */
    private fun tap(picture: PictureEntity, pack: PackageEntity? = null, owned: Boolean? = null) {
        val cell = LayoutInflater.from(activity).inflate(R.layout.item_paint, null)
        // owned stays null for pictures without a pack, as in the first two tests, so no LiveData
        // is passed.
        PaintViewHolder(cell, 5).bind(picture, host, pack, owned?.let { MutableLiveData(it) }, 1, 0)
        cell.performClick()
        ContentServer.waitFor { true }
    }

    private fun chooserShown(): Boolean {
        val tag = activity.javaClass.toString()
        // The dialog is looked up with the activity's class name as its tag; if none is found, the
        // tap did not open the chooser.
        val shown = activity.supportFragmentManager.findFragmentByTag(tag) as? DifficultChooseDialog ?: return false
        activity.supportFragmentManager.beginTransaction().remove(shown).commitNow()
        return true
    }

    private fun pack(id: String, productId: String?) = PackageEntity().apply { this.id = id; product_id = productId }

    /**
     * Reads the text of the custom toast layout, not the toast's plain message.
     */
    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_tv).text.toString()

    @Test
    fun aCompletedPictureOpensTheFinishPreview() {
        tap(PictureEntity("lib_1", isCompleted = true, progress = 1.0))
        assertTrue(activity.supportFragmentManager.fragments.any { it is FinishPreviewFragment })
        // The finish preview replaces the chooser; the two outcomes exclude each other.
        assertFalse(chooserShown())
    }

    @Test
    fun aStartedOrFreePictureOpensTheChooser() {
        tap(PictureEntity("lib_1", isCompleted = false, progress = 0.5))
        assertTrue(chooserShown())
        tap(PictureEntity("lib_2"))
        assertTrue(chooserShown())
    }

    @Test
    fun aPackPictureOpensWhenOwnedGrantsAFreePackAndElseGoesToPurchase() {
        tap(PictureEntity("pic_1"), pack("pack_towers", "jigsaw.pack.towers"), owned = true)
        assertTrue(chooserShown())

        tap(PictureEntity("pic_1"), pack("pack_cats", null), owned = false)
        assertFalse(chooserShown())
        // The free pack is stored asynchronously, so the test waits for it before reading the
        // toast.
        ContentServer.waitFor { JPDatabaseRepository.getPackageDao().getById("pack_cats") != null }
        assertEquals(activity.getString(R.string.purchase_success), toast())

        // the billing stand-in answers unpaid
        tap(PictureEntity("pic_1"), pack("pack_forest", "jigsaw.pack.forest"), owned = false)
        assertFalse(chooserShown())
        // The unpaid answer must leave no pack_forest record behind.
        assertNull(JPDatabaseRepository.getPackageDao().getById("pack_forest"))
        assertEquals(activity.getString(R.string.purchase_failed), toast())
    }
}
