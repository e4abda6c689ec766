package library

import android.os.Looper
import network.ApiClient
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * One stand-in server for the whole run. network.ApiClient keeps the address it is first built
 * with, so the server answers on that port, whichever test built the client.
 */
object ContentServer {
    val server: StandInServer by lazy {
        val stand = StandInServer.start(0).also { it.pointAppHere() }
        val port = ApiClient.ApiClientHolder.instance.retrofit.baseUrl().port()
        if (stand.baseUrl().endsWith(":$port")) stand
        else StandInServer.start(port).also { stand.stop(); it.pointAppHere() }
    }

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
