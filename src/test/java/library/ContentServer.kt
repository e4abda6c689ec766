package library

import android.os.Looper
import app.level.repository.JPDatabaseRepository
import com.minovex.game.mobile.func.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/**
 * The run's stand-in server, started before the app's content client (network.ApiClient) is first
 * built: the client keeps that address for the run.
 */
object ContentServer {
    val server: StandInServer by lazy { StandInServer.start(0).also { it.pointAppHere() } }

    /** A fresh database, this server, and the app's activity started. */
    fun startApp(): MainActivity {
        JPDatabaseRepository.database = null
        JPDatabaseRepository.initDatabaseIfNeeded()
        server
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
