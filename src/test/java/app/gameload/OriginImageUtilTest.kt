package app.gameload

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.difficulty.StateEvent
import kotlinx.coroutines.runBlocking
import network.ServerTime
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.io.File
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class OriginImageUtilTest {
    /**
     * Runs downloadFile inside runBlocking, then drains the main looper so a value posted to the
     * LiveData is delivered before it is read; the !! throws if nothing was posted.
     */
    private fun download(url: String, id: String): StateEvent = runBlocking {
        val state = MutableLiveData<StateEvent>()
        OriginImageUtil.downloadFile(null, url, id, state)
        shadowOf(Looper.getMainLooper()).idle()
        state.value!!
    }

    @Test
    fun downloadsAnOriginImageOnceAndReadsItBack() {
        val stand = StandInServer.start(0)
        stand.pointAppHere()
        val url = stand.baseUrl() + "/images/origin/pic_a.webp"
        assertEquals(OriginImageUtil.STATUS_DOWNLOADED, download(url, "pic_a").stateId)
        // the server's clock came with the answer
        assertTrue(abs(ServerTime.serverTime - System.currentTimeMillis() / 1000) < 60)
        stand.stop()

        // present: no request is made, so the stopped server doesn't matter
        val file = File(OriginImageUtil.originDir, "pic_a.dat")
        val again = download(url, "pic_a")
        assertEquals(OriginImageUtil.STATUS_DOWNLOADED, again.stateId)
        // For a file already present, the event's value carries its size in bytes, compared here
        // with the stored pic_a.dat.
        assertEquals(file.length().toInt(), again.value)
        val bytes = OriginImageUtil.readOriginImage("pic_a")!!
        // WebP files begin with a RIFF header, so the first four bytes show the stored content is
        // the served image.
        assertEquals("RIFF", String(bytes, 0, 4))
        assertArrayEquals(file.readBytes(), bytes)

        // a failed download leaves nothing that counts as downloaded
        assertEquals(OriginImageUtil.STATUS_FAILED, download(stand.baseUrl() + "/images/origin/pic_b.webp", "pic_b").stateId)
        // pic_b is requested after stand.stop(), so the request fails and checkDownloaded must
        // report it absent.
        assertFalse(OriginImageUtil.checkDownloaded("pic_b", null))
        // No pic_b.dat.tmp may remain after the failure either.
        assertFalse(File(OriginImageUtil.originDir, "pic_b.dat.tmp").exists())
    }
}
