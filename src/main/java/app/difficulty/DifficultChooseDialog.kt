/*
 * Lets the player choose a puzzle grid size for one item and then start, continue or restart it.
 * onViewCreated loads the paint item, stage and saved game in a lifecycle coroutine, sets the
 * picker and icon, then runs the origin-image download, whose states arrive in difficultyLiveData.
 * The play button only sets playClicked, and enterGame goes ahead only when the download state is
 * STATUS_DOWNLOADED and playClicked is true. The back key and taps on the root run the close
 * animation unless closing is already set or cancelable is false.
 */
package app.difficulty

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.anim.Interpolators
import app.click.ClickHandlers
import app.daily.LiveDataObserver
import app.dialog.AnimUtils
import app.dialog.BaseDialogFragment
import app.gameload.enterGameCoroutine
import app.gameload.FragmentStack
import app.gameload.OriginImageUtil
import app.level.repository.JPDatabaseRepository
import app.log.Logger2
import app.task.ActionRunnable
import app.task.AnimEndAction
import app.ui2.loadImage
import app.ui2.setClickEffect
import analytics.EventUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.minovex.game.mobile.R
import com.minovex.game.mobile.data.entity.GameEntity
import com.minovex.game.mobile.data.entity.PaintsItem
import com.minovex.game.mobile.data.entity.StageEntity
import com.minovex.game.mobile.extention.ViewType
import com.minovex.game.mobile.font.NunitoTextView
import com.minovex.game.mobile.func.MainActivity
import com.minovex.game.mobile.widget.CommonBtn
import com.minovex.game.mobile.widget.DiifiPickerView
import com.minovex.game.mobile.widget.IToast
import com.minovex.game.mobile.widget.RoundImageView
import com.minovex.game.mobile.widget.shadow.ShadowFrameLayout
import com.oakever.pad.jigsaw.R as AppR
import com.tencent.mmkv.MMKV
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class DifficultChooseDialog : BaseDialogFragment() {
    /**
     * These three are null until onViewCreated's coroutine fills them, and game also stays null
     * when the stage has no gameId.
     */
    var paintsItem: PaintsItem? = null
    var stage: StageEntity? = null
    var game: GameEntity? = null

    companion object {
        /**
         * Held on the companion, so every instance shares it; unlike id, it is not written into
         * the arguments Bundle.
         */
        var difficulty = 0

        fun newInstance(
            id: String,
            difficulty: Int
        ): DifficultChooseDialog {
            this.difficulty = difficulty
            val args = Bundle()
            // onViewCreated reads this key back and throws IllegalArgumentException if it is
            // absent.
            args.putString("id", id)

            val fragment = DifficultChooseDialog().apply {
                arguments = args
            }
            return fragment
        }
    }

    /**
     * Set when the close animation starts; the back key and root taps do nothing more once it is
     * true.
     */
    private var closing = false
    /**
     * Stops a second enterGame call while enterGameCoroutine is still running; it is cleared in
     * that call's callback or when the entry conditions fail.
     */
    private var entering = false

    private var itemId = ""

    /**
     * Starts as downloading with 0, is passed to the download, and is observed with
     * GameStateObserver id 0.
     */
    val difficultyLiveData = MutableLiveData(StateEvent(OriginImageUtil.STATUS_DOWNLOADING, 0))
    @JvmField
    val playClicked = MutableLiveData<Boolean>(false)

    @JvmField
    var cancelable = true

    /**
     * Seven pin icons indexed by picker position, so any position used with it must be in 0..6.
     */
    private val drawables = arrayListOf<Drawable>()

    /**
     * Analytics label sent with each play click; updatePlayButton keeps it in step with the button
     * text.
     */
    private var buttonState: String = "start_btn"

    /**
     * Does nothing until both stage and game are loaded. If the saved game's sideWidth matches the
     * selected column count, it shows continue with progress; otherwise it shows restart.
     */
    private fun updatePlayButton() {
        if (stage != null && game != null) {
            val bean = requireView().findViewById<DiifiPickerView>(R.id.diff_picker).currentBean
            if (game!!.sideWidth == bean.columns) {
                this.requireView().findViewById<CommonBtn>(R.id.play_btn)
                    .setBtnText(resources.getString(AppR.string.jp_continue))
                buttonState = "continue_btn"
                this.requireView().findViewById<FrameLayout>(R.id.progress_part).visibility =
                    View.VISIBLE
                // Progress is a fraction scaled to a percent and truncated: 0.004 gives 0 and is
                // shown as 1%, and 0.5 gives 50%.
                val progress = (stage!!.progress!! * 100).toInt()
                this.requireView().findViewById<NunitoTextView>(R.id.progress_tv).text =
                    "${if (progress == 0) 1 else progress}%"
            } else if (game!!.sideWidth != bean.columns) {
                this.requireView().findViewById<CommonBtn>(R.id.play_btn)
                    .setBtnText(resources.getString(AppR.string.restart))
                this.requireView().findViewById<FrameLayout>(R.id.progress_part).visibility = View.GONE
                buttonState = "restart_btn"
            } else {
                this.requireView().findViewById<CommonBtn>(R.id.play_btn)
                    .setBtnText(resources.getString(AppR.string.play))
                this.requireView().findViewById<FrameLayout>(R.id.progress_part).visibility = View.GONE
                buttonState = "start_btn"
            }
        }
    }

    /**
     * Shrinks the content to 0.9 scale and fades the root to transparent over 400 ms;
     * AnimEndAction gets this dialog when the fade ends.
     */
    private fun animateClose() {
        closing = true
        AnimUtils.startWithDuration(
            this.requireView().findViewById<ShadowFrameLayout>(R.id.content_part).animate()
                .scaleX(0.9f).scaleY(0.9f), 400L
        )
        this.requireView().findViewById<FrameLayout>(R.id.root_fl).animate()
            .alpha(0f).setInterpolator(Interpolators.closeInterpolator()).setDuration(400L)
            .withEndAction(AnimEndAction(this)).start()
    }

    /**
     * Guarded by entering, so repeated calls while a launch is pending only log a warning.
     */
    fun enterGame() {
        if (entering) {
            Logger2.log(Log.WARN, "entergame11", "already Entering ")
            return
        }
        entering = true

        if (difficultyLiveData.value!!.stateId == OriginImageUtil.STATUS_DOWNLOADED
            && playClicked.value!!
        ) {
            // The saved gameId is passed only when the selected columns equal the saved sideWidth;
            // any other size sends null.
            var gameId: String? = null
            if (stage != null && game != null) {
                val bean = requireView().findViewById<DiifiPickerView>(R.id.diff_picker).currentBean
                if (game!!.sideWidth == bean.columns) {
                    gameId = game!!.gameId
                }
            }

            lifecycleScope.launch {
                enterGameCoroutine(
                    { result ->
                        if (result) {
                            // Saves the chosen picker index as DEFAULT_SELECT, which onViewCreated
                            // reads for items with no saved game.
                            MMKV.defaultMMKV()
                                .encode(
                                    "DEFAULT_SELECT",
                                    this@DifficultChooseDialog.requireView().findViewById<DiifiPickerView>(R.id.diff_picker).getSelectIndex()
                                )
                            val activity = this@DifficultChooseDialog.requireActivity() as MainActivity
                            // Shows main_cover with the NOOP click handler, then fades the root
                            // out over 600 ms and gives ActionRunnable this dialog at the end.
                            activity.findViewById<View>(R.id.main_cover).setOnClickListener(ClickHandlers.NOOP)
                            activity.findViewById<View>(R.id.main_cover).visibility = View.VISIBLE
                            this@DifficultChooseDialog.requireView().findViewById<FrameLayout>(R.id.root_fl).animate()
                                .alpha(0f).setDuration(600L)
                                .withEndAction(ActionRunnable(this@DifficultChooseDialog)).start()
                        } else {
                            playClicked.value = false
                            IToast.showLong(AppR.string.connect_error)
                        }
                        // Cleared in both the success and failure branches, so another attempt is
                        // possible once the callback has run.
                        entering = false
                    },
                    this@DifficultChooseDialog.requireActivity(),
                    itemId,
                    gameId,
                    this@DifficultChooseDialog.requireView().findViewById<DiifiPickerView>(R.id.diff_picker).currentBean.columns,
                    this@DifficultChooseDialog.requireView().findViewById<DiifiPickerView>(R.id.diff_picker).currentBean.rows,
                    paintsItem!!.collection_id
                )
            }

        } else {
            // The download is not finished or play was not pressed, so the guard is released at
            // once.
            entering = false
        }
    }

    /**
     * Uses the activity's class name as the fragment tag; if a fragment with that tag already
     * exists, nothing is shown.
     */
    fun showDialog(activity: AppCompatActivity) {
        if (activity.supportFragmentManager.findFragmentByTag(activity.javaClass.toString()) == null) {
            show(activity.supportFragmentManager, activity.javaClass.toString())
        }
    }

    override fun getLayoutId(): Int {
        return AppR.layout.dialog_diffi_choose
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        itemId =
            this.arguments?.getString("id") ?: throw IllegalArgumentException("Item ID is missing")
        // The order matches picker positions 0 to 6: pins 3, 4, 5, 6, 7, 10 and 15, so position 2
        // shows ic_pin_5.
        drawables.add(this.resources.getDrawable(AppR.drawable.ic_pin_3))
        drawables.add(this.resources.getDrawable(AppR.drawable.ic_pin_4))
        drawables.add(this.resources.getDrawable(AppR.drawable.ic_pin_5))
        drawables.add(this.resources.getDrawable(AppR.drawable.ic_pin_6))
        drawables.add(this.resources.getDrawable(AppR.drawable.ic_pin_7))
        drawables.add(this.resources.getDrawable(AppR.drawable.ic_pin_10))
        drawables.add(this.resources.getDrawable(AppR.drawable.ic_pin_15))
        lifecycleScope.launch {
            // The database reads run in order inside the coroutine; game can be looked up only
            // after stage gives its gameId.
            paintsItem = JPDatabaseRepository.getCacheDao().getPaintsItem(itemId)
            stage = JPDatabaseRepository.getStageDao().getStageById(itemId)
            if (stage != null && stage!!.gameId != null) {
                game = JPDatabaseRepository.getStageDao().getGameByGameId(stage!!.gameId!!)
            }

            // With no paint item, nothing below can run, so the dialog shows a message and closes.
            if (paintsItem == null) {
                IToast.showLong("paint item is null")
                animateClose()
                return@launch
            }

            // Loads the thumbnail off the main thread, then shows it
            run {
                // Glide's submit().get() blocks, so it runs on the IO dispatcher; any failure
                // gives null, and the view then loads the thumbnail itself.
                val drawable = withContext(Dispatchers.IO) {
                    val future = Glide.with(this@DifficultChooseDialog).load(paintsItem!!.thumbnail)
                        .skipMemoryCache(true).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    try {
                        future.get()
                    } catch (e: Exception) {
                        null
                    }
                }
                if (drawable == null) {
                    requireView().findViewById<RoundImageView>(R.id.img_view).loadImage(
                        this@DifficultChooseDialog,
                        paintsItem!!.thumbnail,
                        ViewType.TYPE_PICTURE
                    );
                } else {
                    try {
                        requireView().findViewById<RoundImageView>(R.id.img_view).setImageDrawable(drawable);
                    } catch (e: ExecutionException) {
                        e.printStackTrace()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }

            // A saved game picks the position that matches its width. Otherwise DEFAULT_SELECT is
            // used; on the first run it decodes as -1, 2 is stored, and the position stays 2.
            var position = 2
            val diffPicker = requireView().findViewById<DiifiPickerView>(R.id.diff_picker);
            if (game != null) {
                position=diffPicker.setSelectByLastWidth(game!!.sideWidth)
            } else {
                val defaultSelect = MMKV.defaultMMKV().decodeInt("DEFAULT_SELECT",-1);
                if(defaultSelect ==-1){
                    MMKV.defaultMMKV().encode("DEFAULT_SELECT", 2)
                }else{
                    position = defaultSelect
                }
            }
            // The picker position and the pin icon must be set from the same position value so
            // they agree.
            diffPicker.setPosition(position)

            this@DifficultChooseDialog.requireView().findViewById<ImageView>(R.id.divide_img)
                .setImageDrawable(drawables[position])

            updatePlayButton()

            // Each change of selection re-checks continue or restart and swaps the pin icon for
            // the new position.
            diffPicker.setOnChosenChanged { pos ->
                updatePlayButton()

                this@DifficultChooseDialog.requireView().findViewById<ImageView>(R.id.divide_img)
                    .setImageDrawable(drawables[pos])
            }

            // Starts the download only after the picker is set up; this coroutine stays suspended
            // until the download ends or its 20-second limit runs out.
            runEnterGameCoroutine(this@DifficultChooseDialog)
        }


        // The back key is always consumed, so the system never dismisses the dialog directly; it
        // runs animateClose only when not closing and cancelable.
        dialog?.setOnKeyListener { dialogInterface: DialogInterface?, keyCode: Int, keyEvent: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (closing) {
                    return@setOnKeyListener true
                }
                if (cancelable) {
                    animateClose()
                }
                true
            } else {
                false
            }
        }
        difficultyLiveData.observe(this@DifficultChooseDialog, GameStateObserver(this@DifficultChooseDialog, 0))
        // The picker's touch state goes to the same observer class further down, with id 1 instead
        // of 0.
        playClicked.observe(this@DifficultChooseDialog, LiveDataObserver(this@DifficultChooseDialog))

        this.requireView().findViewById<FrameLayout>(R.id.root_fl)
            .setClickEffect(shouldPlaySound = { cancelable && !closing }) {
                if (!closing && cancelable) {
                    animateClose()
                }
            }

        requireView().findViewById<DiifiPickerView>(R.id.diff_picker).isViewBeingTouched
            .observe(this@DifficultChooseDialog, GameStateObserver(this@DifficultChooseDialog, 1))

        this.requireView().findViewById<CommonBtn>(R.id.play_btn).setClickEffect {
            // The click is reported before the guard, so repeated presses are each counted even
            // though playClicked only changes once.
            EventUtil.reportButtonClick(
                buttonState,
                "select_diff_scr",
                itemId
            )
            // 防止重复点击
            if (!playClicked.value!!) {
                playClicked.value = true
            }
        }

        this.requireView().findViewById<ShadowFrameLayout>(R.id.content_part)
            .setOnClickListener(ClickHandlers.CONSUME)
        this.requireView().findViewById<CommonBtn>(R.id.play_btn)
            .postDelayed(com.amazon.device.ads.o_2.k, 500)
        try {
            // currentScreenName()!! throws if there is no screen name; the catch logs that instead
            // of letting it crash.
            EventUtil.reportContentClick(
                "select_diff_scr", FragmentStack.currentScreenName()!!,
                itemId
            )
        } catch (e: Exception) {
            Logger2.log(Log.WARN, "learnings send", e.toString())
        }

        // The enter animation returns scale and alpha to 1 over 400 ms, the reverse of
        // animateClose.
        AnimUtils.startWithDuration(
            requireView().findViewById<ShadowFrameLayout>(R.id.content_part).animate().scaleX(1.0f).scaleY(1.0f), 400L
        )
        AnimUtils.startWithDuration(
            requireView().findViewById<FrameLayout>(R.id.root_fl).animate().alpha(1.0f), 400L
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Reports leaving back to the current screen, except when it is game_scr; any
            // exception, including a null screen name, is ignored.
            if (FragmentStack.currentScreenName() != "game_scr") {
                EventUtil.reportContentClick(
                    FragmentStack.currentScreenName()!!,
                    "select_diff_scr",
                    FragmentStack.currentTitle()
                )
            }
        } catch (e: Exception) {
        }
    }


}

/**
 * Downloads the dialog's origin image into its download state; a play press after a failed
 * download runs it again.
 */
suspend fun runEnterGameCoroutine(dialog: DifficultChooseDialog) = with(dialog) {
    try {
        // The download gets 20 seconds. A timeout or any other exception posts
        // STATUS_FAILED by reusing OriginImageUtil.downState, so observers see the
        // failure instead of a stalled state.
        withTimeout((20 * 1000).toLong()) {
            // difficultyLiveData is passed in, so the download's states go to the same LiveData
            // watched by GameStateObserver id 0; paintsItem must already be loaded.
            OriginImageUtil.downloadFile(
                activity,
                paintsItem!!.resource,
                paintsItem!!.id,
                difficultyLiveData
            )
        }
    } catch (e: Exception) {
        val failedState = OriginImageUtil.downState
        failedState.stateId = OriginImageUtil.STATUS_FAILED
        difficultyLiveData.postValue(failedState)
    }
}
