/*
 * Robolectric tests that drive the settings dialog on a MainActivity rebuilt before each test.
 * Before each test the static help, loading and fragment-stack state is reset and a server is
 * taken from TheStart, and that server is stopped afterwards. Each check opens the dialog, clicks
 * its rows or switches, and moves the paused main looper with settle. It then reads the results
 * from MMKV, the latest toast's text view, the started intents or the help SDK's static fields.
 */
package app.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.aihelp.AIHelpState
import app.aihelp.UnreadEvent
import app.gameload.FragmentStack
import app.gameload.TheStart
import app.ui2.loadingShown
import com.minovex.game.mobile.func.MainActivity
import com.minovex.game.mobile.widget.CustomSwitchBtn
import com.minovex.game.mobile.widget.FullLoadingView
import com.minovex.game.mobile.widget.SettingsItem
import com.oakever.pad.jigsaw.R
import com.tencent.mmkv.MMKV
import net.aihelp.init.AIHelpSupport
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsDialogTest {
    private lateinit var activity: MainActivity
    private lateinit var stand: StandInServer

    @Before
    fun freshState() {
        // These values are static and outlive a single test, so a flag left true by an earlier
        // test would let the help test pass even if the dialog never started initialization
        // itself.
        FragmentStack.fragmentList.clear()
        AIHelpState.initialized = false
        AIHelpState.initRequested = false
        AIHelpSupport.shownEntrance = null
        loadingShown = false
        stand = TheStart.server()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stopServer() = stand.stop()

    /**
     * Advances the paused main looper's clock by ms and runs everything due by then, so delayed
     * posts such as the dialog's animations fire; 500 ms is the default.
     */
    private fun settle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** As its button opens it: on the activity, which help and restore need. */
    private fun settings() = SettingsDialog(activity).apply { setOwnerActivity(activity) }

    /**
     * Settling after show lets the opening run before any assertion reads the panel or the
     * switches.
     */
    private fun open(): SettingsDialog = settings().also { it.show(); settle() }

    /** From the program's start: past the splash, the library tab's settings button. */
    private fun openFromItsButton(): SettingsDialog {
        TheStart.libraryTab().requireView().findViewById<View>(R.id.settings_view).performClick()
        settle()
        // The newest dialog is taken as the one the button opened; the cast throws if it is of
        // another kind.
        return ShadowDialog.getLatestDialog() as SettingsDialog
    }

    private fun SettingsDialog.row(id: Int): SettingsItem = findViewById(id)

    private fun SettingsDialog.switchOf(id: Int): CustomSwitchBtn = row(id).findViewById(R.id.setting_switch_switch)

    /**
     * Reads the toast's own text view, so it needs a toast with a custom view: no toast, or a
     * plain one, throws.
     */
    private fun toast() = (ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_tv)).text.toString()

    @Test
    fun theSettingsStoreTheSwitchesRestoreAndOpenTheirLinks() {
        val dialog = openFromItsButton()
        assertTrue(dialog.isShowing)
        val panel = dialog.findViewById<View>(R.id.inner_layout)
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(1f, panel.scaleX)

        // the switches store what the game reads
        dialog.switchOf(R.id.sound_effect).performClick()
        dialog.switchOf(R.id.rotate_item).performClick()
        // Each default is the opposite of the expected value, so these pass only if the click
        // wrote the key.
        assertFalse(MMKV.defaultMMKV().decodeBool("KEY_SOUND_EFFECT", true))
        assertTrue(MMKV.defaultMMKV().decodeBool("SP_IS_ROTATE", false))
        assertEquals(activity.getString(R.string.work_next_game), toast())

        // restore: the loading overlay, the purchase SDK's answer (nothing bought), its toast
        dialog.row(R.id.purchase_item).performClick()
        // The purchase answer arrives off the main thread, so the looper and real time both
        // advance in 20 ms steps until a toast other than the switch's appears. It gives up after
        // 10 s of wall time and leaves the assertion to report the toast seen then.
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getLatestToast() == null || toast() == activity.getString(R.string.work_next_game)) {
            if (System.currentTimeMillis() > end) break
            settle(20)
            Thread.sleep(20)
        }
        assertEquals(activity.getString(R.string.restore_success), toast())
        val root = dialog.findViewById<android.view.ViewGroup>(R.id.root_layout)
        assertTrue((0 until root.childCount).none { root.getChildAt(it) is FullLoadingView })

        // the links
        dialog.row(R.id.privacy_item).performClick()
        // nextStartedActivity removes the intent it returns, so each click's link is read in
        // order; the rate intent is read from the application's shadow rather than the activity's.
        assertEquals("https://legal.example/pp.html", shadowOf(activity).nextStartedActivity.dataString)
        dialog.row(R.id.terms_item).performClick()
        assertEquals("https://legal.example/tos.html", shadowOf(activity).nextStartedActivity.dataString)
        dialog.row(R.id.rate_us_item).performClick()
        val rate = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("market://details?id=com.minovex.game.mobile", rate.dataString)

        // a tap outside the panel scales it out and dismisses
        dialog.findViewById<View>(R.id.root_layout).performClick()
        // The dismissal follows the scale-out, so the looper must move before the dialog stops
        // showing.
        settle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theSwitchesStartFromSoundOnRotationOffAndFromWhatIsStored() {
        val first = open()
        assertTrue(first.switchOf(R.id.sound_effect).isOn)
        assertFalse(first.switchOf(R.id.rotate_item).isOn)
        first.dismiss()

        // Values written before the next open are what the new dialog's switches start from.
        MMKV.defaultMMKV().encode("KEY_SOUND_EFFECT", false)
        MMKV.defaultMMKV().encode("SP_IS_ROTATE", true)
        val again = open()
        assertFalse(again.switchOf(R.id.sound_effect).isOn)
        assertTrue(again.switchOf(R.id.rotate_item).isOn)
    }

    @Test
    fun theHelpCentreStartsOnceAndOpensWhenReady() {
        val dialog = settings()
        // There is no settle yet, so the checks up to the next settle run before initialization
        // has completed.
        dialog.show()
        // the first opening starts AIHelp; until it is ready, help only says so
        assertTrue(AIHelpState.initRequested)
        assertEquals("support.example", AIHelpSupport.domain)
        dialog.row(R.id.help_center_item).performClick()
        assertEquals(activity.getString(R.string.helper_center_failed), toast())
        assertNull(AIHelpSupport.shownEntrance)
        // Letting the looper run completes initialization, and by then the dialog has closed.
        settle()
        assertFalse(dialog.isShowing)
        assertTrue(AIHelpState.initialized)

        AIHelpSupport.domain = null
        // The domain, cleared just before, stays null, which shows that a second open does not run
        // initialization again.
        val again = open()
        assertNull(AIHelpSupport.domain)
        // the unread count shows as the help row's red dot
        val dot = again.row(R.id.help_center_item).findViewById<View>(R.id.red_icon)
        EventBus.getDefault().post(UnreadEvent(2))
        // Settling lets the posted unread event reach the dialog before the dot is read.
        settle()
        assertEquals(View.VISIBLE, dot.visibility)
        again.row(R.id.help_center_item).performClick()
        assertEquals("E001", AIHelpSupport.shownEntrance)
        assertEquals(View.GONE, dot.visibility)
        assertTrue(MMKV.defaultMMKV().decodeLong("aihelp_open_time", 0) > 0)
    }
}
