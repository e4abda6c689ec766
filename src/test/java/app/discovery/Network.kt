package app.discovery

import standin.StandInServer

/**
 * The app's network in a test: the stand-in server on the port the content client keeps for the
 * run (library.ContentServer's), taken down and brought back up there.
 */
object Network {
    private var live: StandInServer? = library.ContentServer.server

    fun up() {
        if (live == null) {
            live = StandInServer.start(library.ContentServer.server.baseUrl().substringAfterLast(':').toInt())
            live!!.pointAppHere()
        }
    }

    fun down() {
        live?.stop()
        live = null
    }
}
