package app.difficulty

import android.view.View
import android.widget.TextView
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
        FragmentStack.fragmentList.clear()
        stand = TheStart.server()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() = stand.stop()

    private fun open(id: String, resource: String): DifficultChooseDialog {
        JPDatabaseRepository.getCacheDao().insertPaint(PaintsItem(id, resource = resource, collection_id = "library"))
        val dialog = DifficultChooseDialog.newInstance(id, 0)
        dialog.showDialog(activity)
        idleUntil { dialog.difficultyLiveData.value!!.stateId != OriginImageUtil.STATUS_DOWNLOADING }
        return dialog
    }

    private fun idleUntil(done: () -> Boolean) = TheStart.idleUntil(done)

    private fun chooser() = activity.supportFragmentManager.fragments.filterIsInstance<DifficultChooseDialog>().singleOrNull()

    @Test
    fun aLibraryPictureOpensTheSizesAndPlayEntersTheGameWithTheDownloadedPicture() {
        TheStart.firstLibraryCard().itemRoot.performClick()
        idleUntil { chooser()?.difficultyLiveData?.value?.stateId == OriginImageUtil.STATUS_DOWNLOADED }
        val dialog = chooser()!!
        assertEquals("lib_1", dialog.requireArguments().getString("id"))
        val size = dialog.requireView().findViewById<DiifiPickerView>(R.id.diff_picker).currentBean
        dialog.requireView().findViewById<View>(R.id.play_btn).performClick()
        idleUntil { FragmentStack.getTopFragment() is PuzzleGameFragment && !dialog.isAdded }
        val game = FragmentStack.getTopFragment() as PuzzleGameFragment
        assertEquals("lib_1", game.gameSession.state.picId)
        assertEquals(size.pieces, game.gameSession.state.pieces.size)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun aFailedDownloadToastsWhenPlayIsPressed() {
        val dialog = open("pic_e", "http://127.0.0.1:1/pic_e.webp")
        assertEquals(OriginImageUtil.STATUS_FAILED, dialog.difficultyLiveData.value!!.stateId)
        dialog.requireView().findViewById<View>(R.id.play_btn).performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        val text = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_tv).text
        assertEquals(activity.getString(R.string.connect_error), text)
        assertTrue(dialog.isAdded)
    }
}
