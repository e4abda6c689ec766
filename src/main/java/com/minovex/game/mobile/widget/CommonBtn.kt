/*
 * A shadowed button that inflates its own layout, takes its label and style type from XML
 * attributes, and can be grayed out or show a loading animation. The gray state blocks setBtnText,
 * startLoading and endLoading until enableNormal clears it. Loading disables clicks and endLoading
 * turns them back on, but text cleared by startLoading is not put back.
 */
package com.minovex.game.mobile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.ui2.playLoadingAnimation
import app.ui2.stopLoadingAnimation
import com.airbnb.lottie.LottieAnimationView
import com.minovex.game.mobile.R.id
import com.minovex.game.mobile.R.styleable
import com.minovex.game.mobile.font.NunitoTextView
import com.minovex.game.mobile.widget.shadow.ShadowFrameLayout
import com.oakever.pad.jigsaw.R

/**
 * @description: 公共大按钮
 */
class CommonBtn : ShadowFrameLayout {

  private var btnType = 1// 1 主要按钮样式 2 次要按钮样式
  private var grayState = false// 是否是灰色
  var attrs: AttributeSet? = null

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    this.attrs = attrs
    LayoutInflater.from(context).inflate(R.layout.view_btn_common, this)
    // Index 0 gives the label and index 1 the style type, defaulting to 1; any type other than 1
    // gets the secondary background and keeps the layout's text color.
    val styledAttributes = context.obtainStyledAttributes(this.attrs, styleable.CommonBtn)
    findViewById<NunitoTextView>(R.id.btn_text).text = styledAttributes.getString(0)
    btnType = styledAttributes.getInt(1, 1)
    if (btnType == 1) {
      findViewById<NunitoTextView>(R.id.btn_text).setTextColor(context.resources.getColor(R.color.white))
      findViewById<FrameLayout>(R.id.btn_bg_root).setBackgroundResource(R.drawable.bg_btn_big)
    } else {
      findViewById<FrameLayout>(R.id.btn_bg_root).setBackgroundResource(R.drawable.bg_btn_secondary)
    }
    styledAttributes.recycle()
  }

  // 置灰
  fun disableGray(btnText: String) {
    findViewById<FrameLayout>(R.id.btn_bg_root).setBackgroundResource(R.drawable.disable_corner_8)
    findViewById<NunitoTextView>(R.id.btn_text).text = btnText
    grayState = true
    isEnabled = false
  }

  // 恢复
  fun enableNormal() {
    if (btnType == 1) {
      findViewById<FrameLayout>(R.id.btn_bg_root).setBackgroundResource(R.drawable.bg_btn_big)
    } else if (btnType == 2) {
      findViewById<FrameLayout>(R.id.btn_bg_root).setBackgroundResource(R.drawable.bg_btn_secondary)
    }
    grayState = false
    isEnabled = true
  }

  fun setBtnText(textStr: String) {
    // Ignored while grayed, so the gray label cannot be overwritten.
    if (grayState) return
    findViewById<NunitoTextView>(R.id.btn_text).text = textStr
  }

  fun getBtnText(): String {
    return findViewById<NunitoTextView>(R.id.btn_text).text.toString()
  }

  /**
   * 开始Loading
   * clearText 是否清空文字
   */
  fun startLoading(lifecycleOwner: LifecycleOwner, clearText: Boolean = false) {
    if (grayState) return
    findViewById<LottieAnimationView>(R.id.btn_progress_view).playLoadingAnimation(lifecycleOwner, true)
    if (clearText) {
      findViewById<NunitoTextView>(R.id.btn_text).text = ""
    }
    isEnabled = false
  }

  // 结束Loading
  fun endLoading() {
    // Without this check, ending a load would turn a grayed button clickable again.
    if (grayState) return
    findViewById<LottieAnimationView>(R.id.btn_progress_view).stopLoadingAnimation()
    isEnabled = true
  }
}
