package com.minovex.game.mobile.font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ui.fonts.Fonts

/** A TextView in the app's Nunito face: regular, or extra bold for a selected label. */
class NunitoTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    init {
        Fonts.regularFont?.let { typeface = it }
    }

    /** 0 selects the extra bold face; any other type the regular one. */
    fun setFontType(type: Int) {
        typeface = if (type == 0) Fonts.extraBoldFont else Fonts.regularFont
    }
}
