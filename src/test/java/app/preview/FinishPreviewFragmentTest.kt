/*
 * Runs the app against a StandInServer the app is pointed at, with a finished stage stored for the
 * picture lib_1, and follows a tap on the first library card into FinishPreviewFragment. It waits
 * for the origin image to be fetched and drawn, and checks the download and share buttons. It then
 * taps download and checks that one image was inserted into MediaStore with bytes written to it.
 */
package app.preview

import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import app.level.repository.JPDatabaseRepository
import app.gameload.TheStart
import com.minovex.game.mobile.data.entity.StageEntity
import com.minovex.game.mobile.func.MainActivity
import com.oakever.pad.jigsaw.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer

/** The finished picture's big preview. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FinishPreviewFragmentTest {
    @Test
    fun aFinishedPictureOpensItsPreviewThatFetchesThePictureShowsItAndSavesIt() {
        // the content client takes its address once, from the app's start
        val stand = StandInServer.start(0).also { it.pointAppHere() }
        try {
            // Drops any held database and opens a fresh one before the activity starts, so the
            // stage inserted next is there when the library shows.
            JPDatabaseRepository.database = null
            JPDatabaseRepository.initDatabaseIfNeeded()
            // lib_1 is stored as finished, the state in which its card opens the preview.
            JPDatabaseRepository.getStageDao().insertStage(StageEntity("lib_1", "g_lib_1", true, true, 1.0))
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

            TheStart.firstLibraryCard().itemRoot.performClick()
            // singleOrNull gives null while no preview, or more than one, is attached; these
            // lambdas read the fragment again on every call.
            val preview = { activity.supportFragmentManager.fragments.filterIsInstance<FinishPreviewFragment>().singleOrNull() }
            TheStart.idleUntil { preview()?.view?.findViewById<ImageView>(R.id.image_origin)?.drawable != null }
            val root = { preview()!!.requireView() }

            // the origin image was fetched, then shown with its buttons
            assertNotNull(root().findViewById<ImageView>(R.id.image_origin).drawable)
            assertEquals(View.VISIBLE, root().findViewById<View>(R.id.download_btn).visibility)
            assertEquals(View.VISIBLE, root().findViewById<View>(R.id.share_btn).visibility)

            val pictures = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            val saved = java.io.ByteArrayOutputStream()
            // The download's insert is expected at the collection URI with id 1 appended, so bytes
            // written there land in saved.
            shadowOf(activity.contentResolver).registerOutputStream(android.net.Uri.withAppendedPath(pictures, "1"), saved)
            root().findViewById<View>(R.id.download_btn).performClick()
            // single() also asserts that the download made exactly one insert.
            val insert = shadowOf(activity.contentResolver).insertStatements.single()
            assertEquals(pictures, insert.uri)
            assertTrue(saved.size() > 0)
        } finally {
            // Stops the server even when an assertion fails.
            stand.stop()
        }
    }
}
