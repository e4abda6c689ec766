/*
 * Draws a rounded-rectangle drop shadow into a bitmap the size of the view, inset by marginSize,
 * shifted by the offsets and optionally blurred. setArgs sets the geometry, color and blur. onDraw
 * renders each distinct combination once into an LRU cache shared by every instance, so views with
 * equal settings reuse one bitmap, then draws that bitmap.
 */
package com.minovex.game.mobile.widget.shadow

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.LruCache
import android.view.View

class MyShadowView : View {

  private lateinit var paint: Paint
  private var marginSize = 0f
  private var offsetX = 0f
  private var offsetY = 0f
  private var blurRadius = 0f
  private var blurMaskFilter: BlurMaskFilter? = null
  private var color = Color.parseColor("#14000000")
  var roundRadius = 0f
  private var rightTop = false

  constructor(context: Context) : super(context) {
    init()
  }

  constructor(context: Context, set: AttributeSet?):super(context, set) {
    init()
  }

  constructor(context: Context, set: AttributeSet?, defStyleAttr: Int):super(context, set, defStyleAttr) {
    init()
  }

  private fun init() {
    paint = Paint()
    paint.setColor(color)
    paint.setAntiAlias(true)
  }

  private fun setBlurRadius(blurRadius: Float) {
    this.blurRadius = blurRadius
    // A blur of 0 or less removes the filter, so the edges are drawn hard.
    blurMaskFilter = if (blurRadius > 0) {
      BlurMaskFilter(this.blurRadius, BlurMaskFilter.Blur.NORMAL)
    } else {
      null
    }
    paint.maskFilter = blurMaskFilter
  }

  override fun onDraw(canvas: Canvas) {

    // Example: a 100x50 view with marginSize 10, offsetX 4 and offsetY 6 gives a rect from 14,16
    // to 94,46; anything pushed past the bitmap edges, blur included, is cut off.
    val rectLeft = marginSize + offsetX
    val rectTop = marginSize + offsetY
    val rectRight = width - marginSize + offsetX
    val rectBottom = height - marginSize + offsetY
    // The key covers the rectangle, corner radius, colour, corner mode and blur radius; view size enters
    // through right and bottom.
    val key = "$rectLeft$rectTop$rectRight$rectBottom$roundRadius$color$rightTop$blurRadius"
    var cacheBitmap = cachedMap[key]
    if (cacheBitmap == null) {
      try {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val bCanvas = Canvas(bitmap)
        paint.maskFilter = blurMaskFilter
        if (rightTop) {
          val path = Path()
          val tmpRect = RectF(rectLeft, rectTop, rectRight, rectBottom)
          // Radii pairs run top-left, top-right, bottom-right, bottom-left, so only the top-right
          // and bottom-left corners are rounded.
          path.addRoundRect(tmpRect, floatArrayOf(0f, 0f, roundRadius, roundRadius, 0f, 0f, roundRadius, roundRadius), Path.Direction.CW)
          bCanvas.drawPath(path, paint)
        }
        else {
          bCanvas.drawRoundRect(rectLeft, rectTop, rectRight, rectBottom, roundRadius, roundRadius, paint)
        }
        cachedMap.put(key, bitmap)
        cacheBitmap = bitmap
      } catch (e: OutOfMemoryError) {
        // Out of memory draws nothing this frame; the next onDraw tries again because nothing was
        // cached.
        return
      }
    }
    canvas.drawBitmap(cacheBitmap, 0f, 0f, normalPaint)
  }

  /**
   * Does not request a redraw; the new values take effect on the next onDraw.
   */
  fun setArgs(
    radius: Float,
    spread: Float,
    offsetX: Float,
    offsetY: Float,
    blur: Float,
    direction: Int = 0,
    color: Int? = null,
    isInnerShadow: Boolean = false
  ) {
    // 模糊程度
    setBlurRadius(blur)
    // Radius 8 and spread 2 inset the shape by 6 on each side; a spread above the radius makes the
    // inset negative, and the part past the view is clipped.
    this.marginSize = radius - spread
    this.offsetX = offsetX
    this.offsetY = offsetY
    // alpha as two hex digits so that the color string stays valid
    val alphaHex = Integer.toHexString((255 * direction / 100.0).toInt()).padStart(2, '0')
    // 是否有自定义颜色
    if (color != null) {
      this.color = color
      paint.color = color
    } else {
      this.color = Color.parseColor("#$alphaHex" + "000000")
      paint.color = this.color
    }
    this.roundRadius = radius
    this.rightTop = isInnerShadow
  }

  fun setRadius(radius: Float) {
    roundRadius = radius
  }

  companion object {
    // Holds up to an eighth of the heap, in kilobytes of bitmap; the least recently used go first.
    val cachedMap = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()) {
      // Integer division makes a bitmap under 1 KB count as zero.
      override fun sizeOf(key: String, value: Bitmap) = value.byteCount / 1024
    }

    var normalPaint = Paint()
  }
}
