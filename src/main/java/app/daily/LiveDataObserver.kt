/*
 * Routes LiveData changes from several screens through one Observer class. Each constructor stores
 * its target and a kind code from 0 to 5, and onChanged casts both the target and the emitted
 * value according to that code. Kinds 0 and 4 copy a picture-list state into a view model's
 * LiveData. Kind 1 switches a dialog's loading UI, kind 2 reveals buttons once a download
 * finishes, kind 3 passes a lock flag on, and the remaining kind refreshes a sale countdown. A
 * value of the wrong type for the kind makes the cast throw.
 */
package app.daily

import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.minovex.game.mobile.R
import com.minovex.game.mobile.data.entity.PictureEntity
import com.minovex.game.mobile.widget.CommonBtn
import com.minovex.game.mobile.widget.DiifiPickerView
import app.difficulty.DifficultChooseDialog
import app.difficulty.StateEvent
import app.difficulty.runEnterGameCoroutine
import app.preview.FinishPreviewFragment
import app.packdetail.PackDetailFragment
import app.packdetail.PackDetailViewModel
import app.holder.PackageViewHolder
import app.gameload.OriginImageUtil
import app.gameload.Resource
import app.gameload.TimeTracker
import app.log.Logger2
import app.ui2.setRemainingTime
import app.ui2.stopLoadingAnimation
import network.ServerTime
import kotlinx.coroutines.launch

/**
 * The target is held as Any; every cast in onChanged depends on kind matching the constructor that
 * was used.
 */
class LiveDataObserver : Observer<Any?> {
    private val target: Any
    private val kind: Int
    constructor(viewModel: DailyDetailViewModel) {
        this.target = viewModel
        this.kind = 0
    }
    constructor(dialog: DifficultChooseDialog) {
        this.target = dialog
        this.kind = 1
    }
    constructor(fragment: FinishPreviewFragment) {
        this.target = fragment
        this.kind = 2
    }
    constructor(fragment: PackDetailFragment) {
        this.target = fragment
        this.kind = 3
    }
    constructor(viewModel: PackDetailViewModel) {
        this.target = viewModel
        this.kind = 4
    }
    constructor(holder: PackageViewHolder) {
        this.target = holder
        this.kind = 5
    }

    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> { // DailyDetailViewModel
                val viewModel = this.target as DailyDetailViewModel
                // The nullable cast lets a null state pass straight into combinedState. The
                // generic element type is not checked at runtime.
                val state = o as Resource<List<PictureEntity>>?
                viewModel.combinedState.value = state
                return
            }
            1 -> { // DifficultChooseDialog
                val dialog = this.target as DifficultChooseDialog
                // The cast to a non-null Boolean throws if the value is null.
                val loading = o as Boolean
                if (loading) {
                    // The !! requires difficultyLiveData to already hold an event. A failed state
                    // only adds the coroutine launch; the loading UI below still runs.
                    val stateId = dialog.difficultyLiveData.value!!.stateId
                    if (stateId == OriginImageUtil.STATUS_FAILED) {
                        dialog.lifecycleScope.launch {
                            runEnterGameCoroutine(dialog)
                        }
                    }
                }
                // While loading, the play button spins, the picker is frozen and stopped, and the
                // dialog cannot be cancelled. The false branch undoes all three.
                if (loading) {
                    dialog.requireView().findViewById<CommonBtn>(R.id.play_btn).startLoading(dialog)
                    dialog.requireView().findViewById<DiifiPickerView>(R.id.diff_picker).enableScroll(false)
                    dialog.requireView().findViewById<DiifiPickerView>(R.id.diff_picker).stopScroll()
                    dialog.cancelable = false
                    dialog.enterGame()
                } else {
                    dialog.requireView().findViewById<CommonBtn>(R.id.play_btn).endLoading()
                    dialog.cancelable = true
                    dialog.requireView().findViewById<DiifiPickerView>(R.id.diff_picker).enableScroll(true)
                }
                return
            }
            2 -> { // FinishPreviewFragment
                val fragment = this.target as FinishPreviewFragment
                val event = o as StateEvent
                val stateId = event.stateId
                // Only STATUS_DOWNLOADED changes the UI; every other state is ignored.
                if (stateId == OriginImageUtil.STATUS_DOWNLOADED) {
                    fragment.requireView().findViewById<LottieAnimationView>(R.id.progress_view).stopLoadingAnimation()
                    fragment.requireView().findViewById<ImageView>(R.id.download_btn).visibility = View.VISIBLE
                    fragment.requireView().findViewById<ImageView>(R.id.share_btn).visibility = View.VISIBLE
                    fragment.setupBigPicture()
                }
                return
            }
            3 -> { // PackDetailFragment
                val fragment = this.target as PackDetailFragment
                val locked = o as Boolean
                fragment.updateLockState(locked)
                return
            }
            4 -> { // PackDetailViewModel
                val viewModel = this.target as PackDetailViewModel
                val state = o as Resource<List<PictureEntity>>?
                if (viewModel.paintsMediator.value !is Resource.Success) {
                    viewModel.paintsMediator.value = state
                }
                return
            }
            else -> { // PackageViewHolder
                val holder = this.target as PackageViewHolder
                // Only the value's type is checked; each emission just triggers a recomputation
                // from server time.
                o as Long
                val endTime = TimeTracker.durationMap[holder.currentId]
                // The !! throws if durationMap has no entry for currentId.
                val time = endTime!!.get()
                val remain = time - ServerTime.serverTime
                Logger2.log(Log.WARN, "sampledev333", "remain=$remain")
                if (remain >= 0) {
                    // The part becomes visible below 3 * 24 * 3600 = 259200 and is hidden above
                    // it. For example, remain 100000 shows it and remain 300000 hides it, while
                    // exactly 259200 leaves the visibility unchanged.
                    if (holder.remainTimePart.visibility == View.GONE && remain < 3 * 24 * 3600) {
                        holder.remainTimePart.visibility = View.VISIBLE
                    } else if (holder.remainTimePart.visibility == View.VISIBLE && remain > 3 * 24 * 3600) {
                        holder.remainTimePart.visibility = View.GONE
                    }
                    setRemainingTime(holder.salesRemainTv, remain)
                } else {
                    // A negative remainder means the end time has passed, so the countdown is
                    // hidden.
                    holder.remainTimePart.visibility = View.GONE
                }
                return
            }
        }
    }
}
