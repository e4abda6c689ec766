package app.discovery

import network.ApiClient
import standin.StandInServer
import java.net.BindException

/**
 * The stand-in server where the app's content client points. ApiClient takes its base URL once a
 * test JVM, so the server goes up on that port and stays up for later tests.
 */
object ContentServer {
    private var stand: StandInServer? = null

    fun up() {
        if (stand != null) return
        var started = StandInServer.start(0).also { it.pointAppHere() }
        val port = ApiClient.ApiClientHolder.instance.retrofit.baseUrl().port()
        if (!started.baseUrl().endsWith(":$port")) {
            started.stop()
            started = try {
                StandInServer.start(port)
            } catch (e: BindException) {
                return // another test's server answers there
            }
            started.pointAppHere()
        }
        stand = started
    }

    /** No network: the app's content requests fail until [up]. */
    fun down() {
        up()
        stand?.stop()
        stand = null
    }
}
