/*
 * A 6 dp progress bar drawn in four layers: a dark base, a fill that grows through animation, a
 * see-through shimmer band, and a gradient bar whose length is progress/maxProgress of the width.
 * Posting fillRunnable to fillHandler starts the animation. It widens the fill 10 px every 30 ms,
 * then hands over to shimmerRunnable, which moves the shimmer every 20 ms until progress is close
 * to maxProgress. paused stops both loops. While showSpeed is on and the fill has begun, a speed
 * icon is drawn below the end of the fill, and tapping it calls the BitmapClickListener.
 */
package com.talvoria.libbase.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.common.LocaleUtil
import com.tyginc.ushowface.R

open class WaitProgressView : View {

    private var clickListener: BitmapClickListener? = null
    var progress: Int = 0
        set(value) {
            // Values above maxProgress are clamped, so 150 becomes 100. Negative values are kept
            // as they are.
            field = Math.min(value, maxProgress)
        }
    private var bitmapLeft: Int = 0
    private var bitmapTop: Int = 0
    private var maxProgress: Int = 100
    private var basePaint: Paint = Paint() // 底色
    private var fillPaint: Paint = Paint() // 填充色
    private var shimmerPaint: Paint = Paint() // 闪光条
    private var progressPaint: Paint = Paint()
    private var fillWidth: Int = 0
    private var shimmerOffset: Int = 0
    /**
     * Handler() binds to the Looper of the thread that builds the view, and both loops run on that
     * thread.
     */
    @JvmField var fillHandler: Handler = Handler()
    @JvmField var shimmerHandler: Handler = Handler()
    /**
     * Each loop checks this on its next run. A paused fill ends without starting the shimmer.
     */
    @JvmField var paused: Boolean = false
    var showSpeed = true
        set(value) {
            field = value
            invalidate()
        }

    // 填充动画，填满后开始闪光动画
    @JvmField val fillRunnable: Runnable = object : Runnable {
        override fun run() {
            // The fill grows in 10 px steps while it is narrower than the width minus 10. At a
            // width of 300 it stops at 290.
            if (fillWidth < measuredWidth - 10 && !paused) {
                fillWidth += 10
                invalidate()
                fillHandler.postDelayed(this, 30L)
                return
            }
            // Removing all pending posts of this runnable clears any that were posted twice.
            fillHandler.removeCallbacks(this)
            if (!paused) {
                // Removing before posting keeps a single shimmer loop running.
                shimmerHandler.removeCallbacks(shimmerRunnable)
                shimmerHandler.post(shimmerRunnable)
            }
        }
    }

    // 闪光动画，进度未满时循环
    @JvmField val shimmerRunnable: Runnable = object : Runnable {
        override fun run() {
            // The band grows across the bar and then wraps back to zero width.
            if (shimmerOffset < measuredWidth - 10) {
                shimmerOffset += 10
            } else {
                shimmerOffset = 0
            }
            // The loop stops once progress reaches maxProgress - 1 or paused is set. With a
            // maximum of 100, it stops at progress 99.
            if (progress < maxProgress - 1 && !paused) {
                shimmerHandler.postDelayed(this, 20L)
                invalidate()
            }
        }
    }

    /**
     * startColor and midColor are equal, so the first half of the bar is solid and the second half
     * blends toward endColor.
     */
    private val startColor = Color.parseColor("#fff89d35")
    private val midColor = Color.parseColor("#fff89d35")
    private val endColor = Color.parseColor("#fffa5db0")
    private var speedBitmap: Bitmap
    private var speedRect: Rect

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        basePaint.color = Color.parseColor("#333333")
        fillPaint.color = Color.parseColor("#484848")
        shimmerPaint.color = Color.parseColor("#33FFFFFF")

        val locale = LocaleUtil.getLocale()
        val localeString = "${locale.language}-${locale.country}"
        // Only an "en" prefix changes the result. It selects the English icon, and every other
        // language gets btn_speed.
        val language: String = if (!TextUtils.isEmpty(localeString)) {
            if (localeString.startsWith("en")) {
                "en"
            } else if (localeString.contains("zh-TW") || localeString.contains("zh-HK") || localeString.contains("zh-MO") || localeString.contains("zh-SG")) {
                "zh_TW"
            } else {
                "zh_CN"
            }
        } else {
            "zh_CN"
        }
        if (TextUtils.equals(language, "en")) {
            speedBitmap = BitmapFactory.decodeResource(resources, R.mipmap.en_btn_speed)
        } else {
            speedBitmap = BitmapFactory.decodeResource(resources, R.mipmap.btn_speed)
        }
        // The rectangle sits at the origin. onTouchEvent moves the touch point by the icon's last
        // drawn position before testing it.
        speedRect = Rect(0, 0, speedBitmap.width, speedBitmap.height)
    }

    private fun setMaxProgress(max: Int) {
        maxProgress = max
    }

    /**
     * Rounds to the nearest pixel. For example, 6 dp at density 2.75 gives 16.5 + 0.5, which
     * becomes 17.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 底色
        val width = measuredWidth
        val baseRect = RectF(0f, 0f, width.toFloat(), dpToPx(context, 6f).toFloat())
        canvas.drawRoundRect(baseRect, dpToPx(context, 3f).toFloat(), dpToPx(context, 3f).toFloat(), basePaint)

        // 填充色
        val fillRect = RectF(0f, 0f, fillWidth.toFloat(), dpToPx(context, 6f).toFloat())
        canvas.drawRoundRect(fillRect, dpToPx(context, 3f).toFloat(), dpToPx(context, 3f).toFloat(), fillPaint)

        // 加速图标
        if (showSpeed && fillWidth > 0) {
            val speedTop = dpToPx(context, 20f)
            // The icon's right edge lines up with the end of the fill, and its left edge is held
            // at 0 while the fill is narrower than the icon.
            val speedleft = if (fillWidth - speedBitmap.width > 0) fillWidth - speedBitmap.width else 0
            canvas.drawBitmap(speedBitmap, speedleft.toFloat(), speedTop.toFloat(), null)
            // The drawn position is kept for hit testing in onTouchEvent. It changes only when the
            // icon is drawn.
            bitmapLeft = speedleft
            bitmapTop = speedTop
        }

        // 闪烁部分
        val shimmerRect = RectF(0f, 0f, shimmerOffset.toFloat(), dpToPx(context, 6f).toFloat())
        canvas.drawRoundRect(shimmerRect, dpToPx(context, 3f).toFloat(), dpToPx(context, 3f).toFloat(), shimmerPaint)

        // 进度
        val progressWidth = (progress / maxProgress.toFloat() * getWidth().toFloat()).toInt()
        progressPaint.shader = LinearGradient(0f, 0f, progressWidth.toFloat(), 0f,
            intArrayOf(startColor, midColor, endColor),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.MIRROR)
        val progressRect = RectF(0f, 0f, progressWidth.toFloat(), dpToPx(context, 6f).toFloat())
        canvas.drawRoundRect(progressRect, dpToPx(context, 3f).toFloat(), dpToPx(context, 3f).toFloat(), progressPaint)

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y
                // 判断点击的是否是图片
                if (showSpeed && fillWidth > 0 && speedRect.contains(x.toInt() - bitmapLeft, y.toInt() - bitmapTop)) {
                    // 处理点击事件
                    clickListener?.onBitmapClick()
                }
                // Every press is consumed, whether or not it hits the icon.
                return true
            }
        }
        // Actions other than ACTION_DOWN go to the default View handling.
        return super.onTouchEvent(event)
    }

    // 设置图片点击事件监听器
    fun setBitmapClickListener(listener: BitmapClickListener?) {
        clickListener = listener
    }

    // 定义接口以在回调中传递点击事件
    fun interface BitmapClickListener {
        fun onBitmapClick()
    }


}
