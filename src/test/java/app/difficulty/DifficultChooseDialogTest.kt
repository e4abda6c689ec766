/*
 * Drives the difficulty chooser inside MainActivity, using native graphics so real layout and
 * scrolling happen. The first test taps the first library card and waits for the picture download.
 * It then checks the default size and the Play label, taps three sizes, and starts the game with
 * the last one. The second test gives a picture a resource that cannot be downloaded and checks
 * that Play shows a connection-error toast while the dialog stays open. Before building the
 * activity, each test resets the database and FragmentStack and starts a server through TheStart.
 */
package app.difficulty

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gameload.FragmentStack
import app.gameload.OriginImageUtil
import app.gameload.TheStart
import app.jigsaw.game.PuzzleGameFragment
import app.level.repository.JPDatabaseRepository
import com.minovex.game.mobile.R
import com.minovex.game.mobile.data.entity.PaintsItem
import com.minovex.game.mobile.func.MainActivity
import com.minovex.game.mobile.widget.DiifiPickerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DifficultChooseDialogTest {
    private lateinit var stand: StandInServer
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        JPDatabaseRepository.database = null
        // Clearing the stack keeps a game fragment left by an earlier test from being returned by
        // getTopFragment.
        FragmentStack.fragmentList.clear()
        stand = TheStart.server()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() = stand.stop()

    /**
     * Adds a library picture with the given resource, shows the chooser for it, and waits until
     * the state leaves STATUS_DOWNLOADING, so the caller sees the download's outcome.
     */
    private fun open(id: String, resource: String): DifficultChooseDialog {
        JPDatabaseRepository.getCacheDao().insertPaint(PaintsItem(id, resource = resource, collection_id = "library"))
        val dialog = DifficultChooseDialog.newInstance(id, 0)
        dialog.showDialog(activity)
        idleUntil { dialog.difficultyLiveData.value!!.stateId != OriginImageUtil.STATUS_DOWNLOADING }
        return dialog
    }

    private fun idleUntil(done: () -> Boolean) = TheStart.idleUntil(done)

    /**
     * Returns null while no chooser is attached, and also when more than one is attached.
     */
    private fun chooser() = activity.supportFragmentManager.fragments.filterIsInstance<DifficultChooseDialog>().singleOrNull()

    @Test
    fun aLibraryPictureOpensTheSizesAndPlayEntersTheGameWithTheTappedSize() {
        TheStart.firstLibraryCard().itemRoot.performClick()
        // The picker is touched only after the download reaches STATUS_DOWNLOADED.
        idleUntil { chooser()?.difficultyLiveData?.value?.stateId == OriginImageUtil.STATUS_DOWNLOADED }
        val dialog = chooser()!!
        assertEquals("lib_1", dialog.requireArguments().getString("id"))
        // a picture not yet started: the default size, and the button reads Play
        val picker = dialog.requireView().findViewById<DiifiPickerView>(R.id.diff_picker)
        assertEquals(108, picker.currentBean.pieces)
        assertEquals(activity.getString(R.string.play), dialog.requireView().findViewById<TextView>(R.id.btn_text).text.toString())
        // a tapped size scrolls to the picker's centre and stays chosen
        val sizes = picker.findViewById<RecyclerView>(R.id.bottom_rv)
        // Sizes are tapped in the order 48, 108, 80, so the game below must start with 80 pieces,
        // the last tap.
        for (pieces in listOf(48, 108, 80)) {
            // indexOfFirst gives -1 when no entry has that count, and the view holder must already
            // be laid out, or the !! throws.
            sizes.findViewHolderForAdapterPosition(picker.list.indexOfFirst { it.pieces == pieces })!!.itemView.performClick()
            // Waits until the list is idle and no smooth scroll is pending before reading the
            // picker's current choice.
            idleUntil { sizes.scrollState == RecyclerView.SCROLL_STATE_IDLE && !sizes.layoutManager!!.isSmoothScrolling }
            assertEquals(pieces, picker.currentBean.pieces)
        }
        dialog.requireView().findViewById<View>(R.id.play_btn).performClick()
        // Waits for both conditions: the game is on top of the stack and the chooser has been
        // dismissed.
        idleUntil { FragmentStack.getTopFragment() is PuzzleGameFragment && !dialog.isAdded }
        val game = FragmentStack.getTopFragment() as PuzzleGameFragment
        assertEquals("lib_1", game.gameSession.state.picId)
        assertEquals(80, game.gameSession.state.pieces.size)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun aFailedDownloadToastsWhenPlayIsPressed() {
        val dialog = open("pic_e", "http://127.0.0.1:1/pic_e.webp")
        assertEquals(OriginImageUtil.STATUS_FAILED, dialog.difficultyLiveData.value!!.stateId)
        dialog.requireView().findViewById<View>(R.id.play_btn).performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        // The toast uses a custom view, so its text is read from toast_tv.
        val text = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_tv).text
        assertEquals(activity.getString(R.string.connect_error), text)
        // A failed download leaves the chooser open after Play is pressed.
        assertTrue(dialog.isAdded)
    }
}
