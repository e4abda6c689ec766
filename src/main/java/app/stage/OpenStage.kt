package app.stage

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.difficulty.DifficultChooseDialog
import com.minovex.game.mobile.data.entity.StageEntity
import com.minovex.game.mobile.retrofit.bean.BannerBean

/**
 * Opens a picture banner's target (source 1 a daily banner, 2 a picture banner) in the difficulty
 * chooser, which reads the stage itself and offers to start the picture or go on with it.
 */
fun openStage(stage: StageEntity?, bean: BannerBean, fragment: Fragment, source: Int) {
    DifficultChooseDialog.newInstance(bean.target.id, 0).showDialog(fragment.requireActivity() as AppCompatActivity)
}
