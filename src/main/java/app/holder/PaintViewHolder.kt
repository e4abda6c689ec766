/*
 * Binds one puzzle picture card in a RecyclerView list. It picks an image source, shows
 * completion, progress, new-badge and daily-date overlays, and wires a tap to open a preview, a
 * difficulty dialog or a purchase flow. bind runs on each rebind, and viewType picks the screen,
 * which decides the image source, the exposure label and the padding. A purchase flag is shared
 * through a BooleanRef that both the Glide listener and the click lambda capture. A pack with no
 * product id is stored as owned through the companion's onPurchaseSuccess, which writes to the
 * package table in a coroutine.
 */
package app.holder

import android.net.Uri
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.minovex.game.mobile.data.entity.PackageEntity
import com.minovex.game.mobile.data.entity.PictureEntity
import com.minovex.game.mobile.extention.AnimEffect
import com.minovex.game.mobile.func.MainActivity
import com.minovex.game.mobile.utils.anaylize.view.ExposureFrameLayout
import com.minovex.game.mobile.widget.IToast
import com.minovex.game.mobile.widget.shadow.ShadowFrameLayout
import com.oakever.pad.jigsaw.R
import analytics.EventUtil
import app.difficulty.DifficultChooseDialog
import app.exposure.PictureExposureData
import app.gameload.ScreenshotUtils
import app.iap.IapHelper
import app.level.repository.JPDatabaseRepository
import app.packdetail.PackDetailFragment
import app.preview.FinishPreviewFragment
import app.ui2.ShadowImageListener
import app.ui2.getVisibleRatio
import app.ui2.setClickEffect
import app.ui2.showLoading
import kotlinx.coroutines.launch
import java.io.File
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * itemRoot receives the click effect; viewType is compared against 1, 2, 3 and 5 in bind, and any
 * other value takes the generic list behavior.
 */
class PaintViewHolder(var itemRoot: View, var viewType:Int):
    RecyclerView.ViewHolder(itemRoot) {
    companion object{
        const val TYPE_NORMAL = 0

        /**
         * Shows a success toast, then stores the pack as owned inside f's lifecycleScope, so the
         * insert is cancelled if f's lifecycle is destroyed before it runs.
         */
        fun onPurchaseSuccess(holder: PaintViewHolder,f: LifecycleOwner,entityGet: PackageEntity){
            IToast.showLong(R.string.purchase_success)
            f.lifecycleScope.launch {
                purchaseSuccess(entityGet)
            }
        }

        /**
         * Converts the pack with transferToPackageGet and inserts the result through the package
         * DAO, suspending the caller's coroutine for the database write.
         */
        private suspend fun purchaseSuccess(entityGet: PackageEntity) {
            entityGet.transferToPackageGet().run {
                JPDatabaseRepository.getPackageDao().insert(this)
            }
        }
    }
    var paintImg: ImageView = itemView.findViewById(R.id.paint_img)
    var progressPart:FrameLayout = itemView.findViewById(R.id.progress_part)
    var progressText:TextView = itemView.findViewById(R.id.progress_tv)
    var finishIcon:ImageView = itemView.findViewById(R.id.finish_iv)
    var dailyPart:FrameLayout = itemView.findViewById(R.id.daily_part)
    var dayText:TextView = itemView.findViewById(R.id.day_tv)
    // add exposure
    val rootLayout:ExposureFrameLayout = itemView.findViewById(R.id.root_layout)
    val dailyToday:FrameLayout = itemView.findViewById(R.id.daily_today)
    val recommendContent:ShadowFrameLayout = itemView.findViewById(R.id.recommend_content_view)
    val tagNew:ImageView = itemView.findViewById(R.id.tag_new)
    var picture:PictureEntity? = null
    @JvmField var position:Int = 0

    fun bind(
        paintItem: PictureEntity,
        f: Fragment,
        myPackage: PackageEntity?,
        isPurchaseLiveData: LiveData<Boolean>?,
        position: Int,
        category: Int
    ) {
        // Set by the ShadowImageListener callback when a remote image loads and read later by the
        // click handler for the show report; it stays false for local screenshots or until that
        // callback runs.
        var refPurchase = Ref.BooleanRef()
        // My puzzles (view type 1): prefer the in-progress screenshot if it exists
        var isLocal = false
        // For view type 1, an in-progress screenshot that exists on disk wins over the remote
        // thumbnail; isLocal records that choice so the loading branch below differs.
        val paintUrl = if(viewType == 1) {
            val inProgress = ScreenshotUtils.getInProgressPath(f.requireContext(), paintItem.id)
            if (File(inProgress).exists()) {
                isLocal = true
                ScreenshotUtils.getInProgressPath(f.requireContext(), paintItem.id)
            } else {
                paintItem.thumbnail
            }

        } else paintItem.thumbnail
        if (!paintUrl.isNullOrEmpty()) {
            if (isLocal) {
                // Clearing any Glide request on this view first keeps an earlier remote load on a
                // recycled cell from later replacing the local file image.
                Glide.with(f).clear(paintImg)
                paintImg.setImageDrawable(null)
                paintImg.setImageURI(Uri.fromFile(File(paintUrl)))
            } else {
                paintImg.setTag(R.id.paint_img, paintUrl)
                // The shadow starts hidden; ShadowImageListener gets the image view, the URL and
                // the container, and the value its callback passes lands in refPurchase.
                recommendContent.getShadowView().alpha = 0f
                // A 300 ms cross-fade with fading of the old drawable enabled, so the placeholder
                // fades out while the loaded image fades in.
                var crossFactory: DrawableCrossFadeFactory =
                    DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
                // view type 5 is the library
                if (viewType != 5) {
                    recommendContent.setBgColor(R.color.img_plcaholder2)
                }
                Glide.with(f).load(paintUrl).placeholder(
                    R.drawable.img_placeholder_picture
                ).listener(ShadowImageListener(paintImg, paintUrl, recommendContent) {
                    refPurchase.element = it
                }).transition(DrawableTransitionOptions.with(crossFactory)).into(paintImg)
            }
        }

        // Screen label used both for exposure tracking and for the click report.
        val categoryName = when (viewType) {
            1 -> {
                "my_puzzle_scr"
            }
            2 -> {
                "daily_scr"
            }
            3 -> {
                "collection_detail_scr"
            }
            5 -> {
                "library_scr"
            }

            else -> {
                "more_puzzle_list"
            }
        }
        rootLayout.setExposureBindData(PictureExposureData(paintItem, categoryName,position))


        // Library cells get size_5 horizontal padding on both sides; nothing here changes padding
        // for other view types.
        if(viewType == 5) {
            rootLayout.setPadding(
                f.requireContext().resources.getDimensionPixelSize(R.dimen.size_5), 0,
                f.requireContext().resources.getDimensionPixelSize(R.dimen.size_5), 0
            )
        }
        // Hidden first so a recycled cell does not keep the badge; only the branch for pictures
        // with no progress can show it again.
        tagNew.visibility = View.GONE
        // A null isCompleted counts as not completed.
        if(paintItem.isCompleted ?: false) {
            // category 0 shows the finish icon at once, 1 hides the whole overlay, and any other
            // value fades the overlay in over 300 ms and then plays the fav animation.
            when (category) {
                0 -> {
                    progressPart.visibility = View.VISIBLE
                    finishIcon.visibility = View.VISIBLE
                    progressText.visibility = View.GONE
                }
                1 -> {
                    progressPart.visibility = View.GONE
                }
                else -> {
                    progressPart.alpha = 0f
                    finishIcon.visibility = View.VISIBLE
                    progressText.visibility = View.GONE
                    progressPart.visibility = View.VISIBLE
                    progressPart.animate().alpha(1f).withEndAction {
                        (f as Fragment?)?.let {
                            // The end action runs after the fade, when the fragment may already be
                            // stopped, so the animation starts only at STARTED or later. It also
                            // needs fav_bg to be hidden while the overlay is visible, so a visible
                            // fav_bg is not animated again.
                            if(f.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
                            progressPart.findViewWithTag<ImageView>("fav_bg")?.let {
                                if (!it.isVisible && progressPart.isVisible) {
                                    it.visibility = View.VISIBLE
                                    val anim = AnimationUtils.loadAnimation(f.requireContext(), R.anim.fav_anim)
                                    it.startAnimation(anim)
                                }
                            }
                        }
                    }.setDuration(300).start()
                    progressText.visibility = View.GONE

                }
            }

        } else if(paintItem.progress != null) {

            // Progress is a fraction scaled to percent and truncated: 0.456 gives 45. Anything
            // below 0.01 gives 0, which is shown as 1% so a started puzzle never reads 0%.
            var showProgress = (paintItem?.progress?.times(100))?.toInt() ?: 0
            showProgress = if (showProgress == 0) 1 else showProgress
            progressPart.visibility = View.VISIBLE
            finishIcon.visibility = View.GONE
            progressText.visibility = View.VISIBLE
            progressText.text = "${showProgress}%"
        } else {
            progressPart.visibility = View.GONE
            // The badge must equal "NEW" exactly, case included.
            if(paintItem.badge == "NEW"){
                tagNew.visibility = View.VISIBLE
            }
        }
        // The date overlay is for every screen except view type 1. The date string is split on '-'
        // and used only when it gives exactly three parts, read as year, month and day.
        if (paintItem.date != null && viewType != 1) {

            dailyToday.visibility = View.GONE
            val dailyDate = paintItem.date?.split("-")

            if(dailyDate?.size == 3) {
                val year = dailyDate[0]
                val month = dailyDate[1]
                val day = dailyDate[2]

                val calendar = Calendar.getInstance()
                val curYear = calendar[Calendar.YEAR]
                // Calendar.MONTH is zero-based, so +1 lines it up with the one-based month in the
                // date string.
                val curMonth = calendar[Calendar.MONTH] + 1
                val curDay = calendar[Calendar.DATE]
                // check if the item date are of the day
                // to set today to be visible
                if (year.toInt() == curYear && month.toInt() == curMonth && day.toInt() == curDay) {
                    dailyToday.visibility = View.VISIBLE
                }
                dailyPart.visibility = View.VISIBLE
                // The raw day string is shown, so a leading zero stays.
                dayText.text = day

            }

        } else {
            dailyPart.visibility = View.GONE
            dailyToday.visibility = View.GONE
        }
        // Each tap first reports the show event with the label, the position, the purchase flag as
        // set so far and the card's visible ratio. It then routes the tap: a started picture opens
        // the finished preview or the difficulty dialog, a picture outside a pack goes straight to
        // the difficulty dialog, and a pack picture depends on the pack's purchase state.
        itemRoot.setClickEffect(AnimEffect.EFFECT_SCALE){
            EventUtil.reportPicShow(paintItem,categoryName,position,refPurchase.element,rootLayout.getVisibleRatio())
            if (paintItem?.progress != null) {
                if(paintItem?.isCompleted ?: false) {
                    FinishPreviewFragment.show(f.requireActivity() as MainActivity, paintItem.id)
                }else{
                    DifficultChooseDialog.newInstance(paintItem?.id!!, 0).showDialog(
                        f.requireActivity() as AppCompatActivity)
                }
            } else if(myPackage == null) {
                DifficultChooseDialog.newInstance(paintItem?.id!!, 0).showDialog(
                   f.requireActivity() as MainActivity
                )
            } else {
                // An owned pack plays directly; when isPurchaseLiveData is present its value must
                // be non-null, since !! throws on null.
                if(isPurchaseLiveData != null && isPurchaseLiveData.value!!) {
                    DifficultChooseDialog.newInstance(paintItem?.id!!, 0).showDialog(
                        f.requireActivity() as AppCompatActivity
                    )
                } else if(myPackage.product_id.isNullOrEmpty()) {
                    PackDetailFragment.packageData?.let { EventUtil.reportCollectionOrder("", it,paintItem.id)}
                    onPurchaseSuccess(this, f, myPackage)
                } else {
                    // Paid pack: a loading indicator is shown before the store flow starts, and
                    // PurchaseResultHandler gets the picture, this holder, the fragment and the
                    // pack to act on the result.
                    f.requireActivity().showLoading()
                    IapHelper.buy(
                        f.requireActivity(),
                        myPackage.product_id!!,
                        PurchaseResultHandler(
                            paintItem,this,f,myPackage
                        )
                    )
                }
            }
        }
    }
}
