/*
 * Binds a daily banner in the same way as the stage banner, and also fills in a month and date
 * label. It reads the stored stage record on the IO dispatcher and shows either the progress or a
 * finish mark. It then builds a PictureEntity for reporting and installs a scaled tap effect that
 * opens the stage. Every cast assumes holder is a DailyBannerHolder.
 */
package library

import analytics.EventUtil
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.gameload.FragmentStack
import app.gameload.DateUtils.getMonthName
import app.level.repository.JPDatabaseRepository
import app.main.MainFragment
import app.stage.openStage
import app.ui2.setClickEffect
import com.minovex.game.mobile.data.entity.PictureEntity
import com.minovex.game.mobile.extention.AnimEffect
import com.minovex.game.mobile.retrofit.bean.BannerBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class DailyBannerBinder(
    private val holder: RecyclerView.ViewHolder,
    private val labels: List<String>,
    private val adapter: BannerListAdapter,
    private val bean: BannerBean,
    private val position: Int,
    private val source: Ref.BooleanRef
) {
    suspend fun bind() {
        val entityFromDb = withContext(Dispatchers.IO) {
            JPDatabaseRepository.getStageDao().getStageById(bean.target.id)
        }
        if (entityFromDb == null) {
            (holder as DailyBannerHolder).progressPart.isGone = true
        } else {
            (holder as DailyBannerHolder).progressPart.isVisible = true
            // A stored record must have isCompleted set. A completed stage shows only the finish
            // image, and an unfinished one shows only the percentage.
            if (entityFromDb.isCompleted!!) {
                (holder as DailyBannerHolder).finishImage.isVisible = true
                (holder as DailyBannerHolder).progressText.isGone = true
            } else {
                (holder as DailyBannerHolder).finishImage.isGone = true
                (holder as DailyBannerHolder).progressText.isVisible = true
                // a started stage always shows at least 1%
                var num = (entityFromDb.progress!! * 100).toInt()
                // Truncation example: progress 0.019 gives 1, while 0.009 gives 0 and is shown as
                // 1%.
                if (num == 0) {
                    num = 1
                }
                (holder as DailyBannerHolder).progressText.text = "$num%"
            }
        }
        // Only a label list of exactly three entries is used. labels[1] must parse as an integer
        // month for getMonthName, labels[2] is shown as is, and labels[0] is ignored. With any
        // other size these texts are not set, so a reused holder keeps what it showed before.
        if (labels.size == 3) {
            val monthstr = labels[1]
            val datestr = labels[2]
            (holder as DailyBannerHolder).monthText.text =
                getMonthName(adapter.hostFragment.requireContext(), monthstr.toInt())
            (holder as DailyBannerHolder).dateText.text = datestr
        }
        val pictureEntity = PictureEntity(
            bean.target.id,
            entityFromDb?.gameId,
            entityFromDb?.isCompleted,
            entityFromDb?.isEverCompleted,
            entityFromDb?.progress,
            bean.target.badge,
            entityFromDb?.lastSaveTime,
            bean.target.resource,
            bean.target.thumbnail,
            null,
            bean.target.date,
            schedule_type = bean.target.schedule_type
        )
        if (FragmentStack.getTopFragment() is MainFragment) {
            // The click is reported under daily_banner with a 1-based slot, so position 0 is
            // reported as 1.
            EventUtil.reportPicClick(pictureEntity, "daily_banner", position + 1)
        }
        (holder as DailyBannerHolder).rootLayout.setClickEffect(AnimEffect.EFFECT_SCALE) {
            EventUtil.reportBannerClick(bean)
            // This banner kind passes 1 to openStage where the stage banner passes 2. The stage
            // opens with the record read at bind time, which may be null.
            openStage(entityFromDb, bean, adapter.hostFragment, 1)
            EventUtil.reportPicShow(
                pictureEntity,
                "daily_banner",
                position + 1,
                source.element,
                1.0
            )
        }
    }
}
