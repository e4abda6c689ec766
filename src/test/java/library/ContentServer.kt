package library

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * One stand-in server for the whole run: network.ApiClient keeps the address it is first built
 * with, so every test that goes through it talks to this server.
 */
object ContentServer {
    val server: StandInServer by lazy { StandInServer.start(0).also { it.pointAppHere() } }

    /** Runs the main looper until the condition holds (the app's coroutines resume there). */
    fun waitFor(condition: () -> Boolean) {
        server
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
