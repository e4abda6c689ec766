package app.discovery

/**
 * The stand-in server where the app's content client points: the one the library tests keep on
 * the port ApiClient took its base URL from (it takes it once a test JVM).
 */
object ContentServer {
    fun up() {
        library.ContentServer.server
    }

    /** No network: the app's content requests fail until [up]. */
    fun down() {
        library.ContentServer.stop()
    }
}
