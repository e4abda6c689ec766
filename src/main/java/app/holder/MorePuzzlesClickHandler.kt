/*
 * Builds exposure data for a package shown in the more-puzzles list, reports a unique click and a
 * show event, then opens that package's detail screen. Since the class is a (View) -> Unit
 * function, an instance can be passed straight in as a click listener.
 */
package app.holder

import android.view.View
import androidx.fragment.app.Fragment
import app.packdetail.PackDetailFragment
import analytics.EventUtil
import com.minovex.game.mobile.data.entity.PackageEntity
import com.minovex.game.mobile.func.MainActivity
import app.exposure.PackageExposureData
import kotlin.jvm.internal.Ref

class MorePuzzlesClickHandler(
    private val packageEntity: PackageEntity,
    private val position: Int,
    private val ref: Ref.BooleanRef,
    private val fragment: Fragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        val packageExposureData =
            PackageExposureData(
                packageEntity, null, "no", 0.0, "", "more_puzzle_list",
                position
            )
        EventUtil.sendCollectionUniqueClick(packageExposureData)
        // The visible ratio is fixed at 100.0. ref.element is read at click time, so the caller
        // can still change it after building the handler.
        EventUtil.reportCollectionShow(packageExposureData, ref.element, 100.0)
        PackDetailFragment.newInstance(
            fragment.requireActivity() as MainActivity,
            packageEntity.id, packageExposureData
        )
    }
}
