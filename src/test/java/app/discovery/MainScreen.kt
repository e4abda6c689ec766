package app.discovery

import app.level.repository.JPDatabaseRepository
import app.main.MainFragment
import com.minovex.game.mobile.func.MainActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Runs the main looper, its clock moving with the real one, until [done] holds, up to about six seconds. */
fun settle(done: () -> Boolean) {
    for (i in 0..300) if (!done()) { Thread.sleep(20); ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
}

/** The launcher activity with the main screen on top, on a fresh database (no category loaded yet) unless told to keep it. */
fun mainScreen(freshDatabase: Boolean = true): MainFragment {
    if (freshDatabase) JPDatabaseRepository.database = null
    LoadedCategoryIds.ids.clear()
    JPDatabaseRepository.initDatabaseIfNeeded()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val main = MainFragment()
    activity.showFragment(main)
    settle { main.fragments.size == 3 && main.fragments.all { it.view != null } }
    return main
}
