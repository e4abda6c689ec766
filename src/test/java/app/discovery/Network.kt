package app.discovery

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import standin.StandInServer

/**
 * The app's network in a test: the stand-in server on the port the content client keeps for the
 * run (library.ContentServer's), taken down and brought back up there. While it is down the port
 * stays held and resets each connection, so a test JVM running beside this one can't be given the
 * port and answer in its place.
 */
object Network {
    private val port = library.ContentServer.server.baseUrl().substringAfterLast(':').toInt()
    private var live: StandInServer? = library.ContentServer.server
    private var held: ServerSocket? = null
    private var refusing: Thread? = null

    fun up() {
        if (live == null) {
            // the port is free once the refusing thread has left accept()
            held?.close()
            refusing?.join()
            held = null
            live = StandInServer.start(port)
            live!!.pointAppHere()
        }
    }

    fun down() {
        if (live == null) return
        live!!.stop()
        live = null
        val socket = ServerSocket()
        socket.reuseAddress = true
        socket.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), port))
        held = socket
        refusing = thread(isDaemon = true) {
            try {
                while (true) socket.accept().apply { setSoLinger(true, 0) }.close()
            } catch (closed: IOException) {
            }
        }
    }
}
