/*
 * Shows a popup with a finished picture at full size, for a picture id passed in the fragment's
 * arguments. If the original image is already on disk, initViews calls setupBigPicture at once.
 * Otherwise it plays a loading animation, hides the download and share buttons and starts a
 * coroutine download that reports its state into stateLiveData, which a LiveDataObserver watches.
 * setupBigPicture decodes the stored bytes and wires the back, download, share and background-tap
 * actions. The flags paused, clicked and canNavigate together decide whether a background tap
 * closes the popup.
 */
package app.preview

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.daily.LiveDataObserver
import app.difficulty.StateEvent
import app.fragment.BasePopupFragment
import app.gallery.ImageShare
import app.gameload.OriginImageUtil
import app.level.repository.JPDatabaseRepository
import app.log.Logger2
import app.ui2.playLoadingAnimation
import app.ui2.setClickEffect as setClickAction
import analytics.EventUtil
import com.airbnb.lottie.LottieAnimationView
import com.minovex.game.mobile.func.MainActivity
import com.minovex.game.mobile.widget.CustomNestedScrollingParent
import com.oakever.pad.jigsaw.R
import kotlinx.coroutines.launch

class FinishPreviewFragment : BasePopupFragment() {

    /**
     * Read only by the delayed background-tap check; while it is true, a background tap does not
     * close the popup.
     */
    var paused: Boolean = false
    /**
     * Each button action sets this so the background handler, which fires for the same touch,
     * skips closing; that handler clears it after its delay.
     */
    var clicked: Boolean = false

    private var picId: String = ""

    /**
     * Starts in the downloading state with NO_FLAG; downloadFile receives this LiveData to post
     * later states.
     */
    private var stateLiveData =
        MutableLiveData<StateEvent>(StateEvent(OriginImageUtil.STATUS_DOWNLOADING, NO_FLAG))

    /**
     * Cleared on the first background-triggered close, so repeated taps start animateOut only
     * once.
     */
    var canNavigate: Boolean = true


    companion object {
        const val NO_FLAG = 0
        private const val KEY_ID = "pic_id"


        /**
         * The id travels in the arguments bundle so initViews can read it back under KEY_ID.
         */
        fun show(activity: MainActivity, id: String) {
            val fragment = FinishPreviewFragment()

            val bundle = Bundle().apply {
                putString(KEY_ID, id)
            }
            fragment.arguments = bundle
            activity.showFragment(fragment)
        }
    }


    override fun getContentLayoutId(): Int {
        return R.layout.dialog_complete_preview
    }


    override fun initViews(view: Bundle?) {
        super.initViews(view)

        // A missing id fails fast with an exception; pageTag takes the same id.
        picId = arguments?.getString(KEY_ID) ?: throw IllegalArgumentException("Item ID is missing")
        pageTag = picId

        if (OriginImageUtil.checkDownloaded(picId, null)) {
            setupBigPicture()
        } else {
            val lottieView: LottieAnimationView = progress_view
            lottieView.playLoadingAnimation(this)

            download_btn.visibility = View.GONE
            share_btn.visibility = View.GONE

            lifecycleScope.launch {
                // item!! throws inside the coroutine if the cache holds no row for this id.
                val item = JPDatabaseRepository.cacheDao.getPaintsItem(picId)
                OriginImageUtil.downloadFile(
                    activity,
                    item!!.resource,
                    picId,
                    stateLiveData
                )
            }

            // Observed with the fragment as lifecycle owner, so updates stop when it is destroyed.
            stateLiveData.observe(this, LiveDataObserver(this))
        }
    }

    fun setupBigPicture() {

        val btnPart: FrameLayout = btn_part

        // Posted so PreviewBackClickAction runs after btnPart has been laid out.
        btnPart.post(PreviewBackClickAction(this))

        // If the file cannot be read or decoded, nothing below runs, so the image stays empty and
        // the buttons get no actions.
        OriginImageUtil.readOriginImage(picId)?.let {
            BitmapFactory.decodeByteArray(it, 0, it.size)?.let { bitmap ->


                image_origin.setImageBitmap(bitmap)

                back_btn.apply {
                    setClickAction {
                        clicked = true
                        animateOut(animDuration)
                    }
                }



                download_btn.apply {
                    setClickAction {
                        clicked = true
                        Logger2.log(Log.WARN, "onClick", "download_btn ONcLICK")
                        EventUtil.reportButtonClick("download_btn", "big_pic_dlg", picId)
                        ImageShare.saveOrRequestPermission(
                            requireActivity(),
                            bitmap,
                            root_layout
                        )
                    }
                }
                share_btn.apply {
                    setClickAction {
                        clicked = true
                        EventUtil.reportButtonClick("share_btn", "big_pic_dlg", picId)
                        ImageShare.shareImage(
                            requireActivity(),
                            bitmap,
                            picId
                        )
                    }
                }
                dialog_root.apply {

                    setCustomClickListener {
                        var ivContent: CustomNestedScrollingParent = dialog_root


                        // The 50 ms delay lets a button's action set clicked before this check
                        // runs. For example, tapping share sets clicked, so this check skips
                        // closing and resets clicked to false.
                        ivContent.postDelayed({
                            if (!paused && !clicked && canNavigate) {
                                canNavigate = false
                                animateOut(animDuration)
                            }
                            clicked = false
                        },
                            50)
                    }
                }
            }
        }
    }

    /**
     * Typed view lookups through findCachedView, resolved again on each access.
     */
    private val progress_view get() = findCachedView(R.id.progress_view) as LottieAnimationView
    private val download_btn get() = findCachedView(R.id.download_btn) as ImageView
    private val share_btn get() = findCachedView(R.id.share_btn) as ImageView
    private val btn_part get() = findCachedView(R.id.btn_part) as FrameLayout
    private val image_origin get() = findCachedView(R.id.image_origin) as ImageView
    private val back_btn get() = findCachedView(R.id.back_btn) as ImageView
    private val root_layout get() = findCachedView(R.id.root_layout) as View
    private val dialog_root get() = findCachedView(R.id.dialog_root) as CustomNestedScrollingParent
}
