/*
 * A two-state toggle that shows the on state with a background image and a circle shifted right by
 * a dimension resource. setSwitch either jumps straight to the target look or animates it over 400
 * ms. It first cancels any running animation on both views, so quick repeated toggles start from a
 * known state.
 */
package com.minovex.game.mobile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.ads2.AdUtils
import app.jigsaw.game.AnimatorHelper
import com.oakever.pad.jigsaw.R

class CustomSwitchBtn : FrameLayout {

  /**
   * Starts true, so a first setSwitch(true) returns at once without touching the views.
   */
  var isOn = true

  constructor(context: Context, set: AttributeSet?) : super(context, set) {
    LayoutInflater.from(context).inflate(R.layout.view_switch, this)
  }

  fun setSwitch(isOn: Boolean, animated: Boolean = true) {
    if (this.isOn == isOn) {
      return
    }
    this.isOn = isOn
    val translateXDistance = resources.getDimension(R.dimen.size_20)

    if (!animated) {
      // 不需要动画
      findViewById<ImageView>(R.id.switch_on_bg).animate().cancel()
      findViewById<ImageView>(R.id.switch_on_circle).animate().cancel()
      if (isOn) {
        findViewById<ImageView>(R.id.switch_on_bg).alpha = 1f
        findViewById<ImageView>(R.id.switch_on_bg).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.switch_on_circle).visibility = View.VISIBLE
        // Deferred to the view's queue; the isOn check drops it if the switch was turned off
        // before it runs.
        findViewById<ImageView>(R.id.switch_on_circle)
            .post { if (this.isOn) findViewById<ImageView>(R.id.switch_on_circle).translationX = translateXDistance }
      } else {
        // Off: the background is hidden and the circle goes back to the left position.
        findViewById<ImageView>(R.id.switch_on_bg).visibility = View.GONE
        findViewById<ImageView>(R.id.switch_on_circle).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.switch_on_circle).translationX = 0f
      }
    } else {
      // 需要动画
      findViewById<ImageView>(R.id.switch_on_bg).animate().cancel()
      findViewById<ImageView>(R.id.switch_on_circle).animate().cancel()
      if (isOn) {
        // The background fades in from 0 to full opacity over 400 ms.
        findViewById<ImageView>(R.id.switch_on_bg).alpha = 0f
        findViewById<ImageView>(R.id.switch_on_bg).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.switch_on_bg).animate()
            .alpha(1f)
            .setDuration(400)
            .setInterpolator(AdUtils.createStandardInterpolator())
            .start()

        // The circle restarts from the left edge even if it was midway, then slides right by
        // translateXDistance; its alpha is also animated to 1.
        findViewById<ImageView>(R.id.switch_on_circle).translationX = 0f
        findViewById<ImageView>(R.id.switch_on_circle).visibility = View.VISIBLE
        AnimatorHelper.startWithInterpolator(
            findViewById<ImageView>(R.id.switch_on_circle).animate()
                .alpha(1f)
                .translationX(translateXDistance)
                .setDuration(400)
        )
      } else {
        // The animated off path leaves the background VISIBLE at alpha 0, while the instant path
        // uses GONE.
        findViewById<ImageView>(R.id.switch_on_bg).alpha = 1f
        findViewById<ImageView>(R.id.switch_on_bg).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.switch_on_bg).animate()
            .alpha(0f)
            .setInterpolator(AdUtils.createStandardInterpolator())
            .setDuration(400)
            .start()

        // The circle jumps to the on position first, then slides back to 0.
        findViewById<ImageView>(R.id.switch_on_circle).translationX = translateXDistance
        findViewById<ImageView>(R.id.switch_on_circle).visibility = View.VISIBLE
        AnimatorHelper.startWithInterpolator(
            findViewById<ImageView>(R.id.switch_on_circle).animate()
                .translationX(0f)
                .setDuration(400)
        )
      }
    }
  }
}
