package app.gameload

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.holder.PaintViewHolder
import app.main.MainFragment
import com.oakever.pad.jigsaw.R
import library.LibraryBannerAdapter
import library.LibraryFragment
import library.ListItem
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.net.URI
import java.time.Duration

/** The app as it shows itself once started: past the splash, the main screen's library tab. */
object TheStart {
    /** The stand-in server at the content client's address: the client takes it once, so a later test keeps the port. */
    fun server(): StandInServer {
        val given = URI(System.getProperty("server.api.example")).port
        return if (given != 9) StandInServer.start(given) else StandInServer.start(0).also { it.pointAppHere() }
    }

    /** Runs the main looper (and lets the app's threads work) until the condition holds. */
    fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }

    fun libraryTab(): LibraryFragment {
        idleUntil { FragmentStack.fragmentList.any { it is MainFragment } }
        return (FragmentStack.fragmentList.first { it is MainFragment } as MainFragment).fragments[0] as LibraryFragment
    }

    /** The card of the library's first picture, once the content server's pictures are shown. */
    fun firstLibraryCard(): PaintViewHolder {
        val list = libraryTab().requireView().findViewById<RecyclerView>(R.id.puzzles_rv)
        val adapter = list.adapter as LibraryBannerAdapter
        // the seeded pictures show first, until the content server's first page replaces them and is laid out
        // (the card's thumbnail, which its bind keeps as a tag, is the content server's)
        idleUntil {
            val card = list.findViewHolderForAdapterPosition(1) as? PaintViewHolder
            val settled = !list.hasPendingAdapterUpdates() && !list.isLayoutRequested && !list.isAnimating &&
                (adapter.getItemAt(1) as? ListItem.PictureItem)?.picture?.id?.startsWith("lib_") == true
            settled && (card?.paintImg?.getTag(R.id.paint_img) as? String)?.contains("/lib_") == true
        }
        return list.findViewHolderForAdapterPosition(1) as PaintViewHolder
    }
}
