package library

import android.os.Looper
import app.level.repository.JPDatabaseRepository
import com.minovex.game.mobile.func.MainActivity
import network.ApiClient
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * One stand-in server for the whole run. network.ApiClient keeps the address it is first built
 * with, so the server answers on that port, whichever test built the client.
 */
object ContentServer {
    private var stand: StandInServer? = null
    private var port = 0

    val server: StandInServer
        get() = stand ?: StandInServer.start(0).let { first ->
            first.pointAppHere()
            port = ApiClient.ApiClientHolder.instance.retrofit.baseUrl().port()
            val on = if (first.baseUrl().endsWith(":$port")) first else StandInServer.start(port).also { first.stop() }
            on.also { stand = it; it.pointAppHere() }
        }

    /** A fresh database, this server, and the app's activity started. */
    fun startApp(): MainActivity {
        JPDatabaseRepository.database = null
        JPDatabaseRepository.initDatabaseIfNeeded()
        server
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The network goes away until restart. */
    fun stop() {
        server.stop()
        stand = null
    }

    fun restart() {
        stand = StandInServer.start(port).also { it.pointAppHere() }
    }

    /** Runs the main looper until the condition holds (the app's coroutines resume there). */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
