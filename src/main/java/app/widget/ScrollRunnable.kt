/*
 * Posted by SnapRecyclerView.scrollToPosition to repeat the scroll to a fixed position once a
 * layout pass has happened.
 */
package app.widget

internal class ScrollRunnable(private val recycler: SnapRecyclerView, private val position: Int) :
    Runnable {
    override fun run() {
        recycler.scrollToPosition(position)
    }
}
