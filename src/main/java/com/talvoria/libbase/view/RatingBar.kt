/*
 * A View that draws starCount star bitmaps in a row. The first currentStar stars use the selected
 * image and the rest use the normal one. The ratingBar attributes give the images, the count and
 * the spacing, and construction throws if either image is missing. A touch sets currentStar from
 * the x position, tells the listener and redraws. setCurStarRing sets the value from code and does
 * not call the listener.
 */
package com.talvoria.libbase.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.tyginc.ushowface.R

/**
 * 图片的RatingBar
 *
 */
open class RatingBar : View {

    private lateinit var normalBitmap: Bitmap
    private lateinit var selectedBitmap: Bitmap
    private var starCount: Int = 5 // 总星星数量
    private var normalResId: Int = 5 // 正常状态下的星星图片
    private var selectedResId: Int = 5 // 选中状态下的星星图片
    private var currentStar: Int = 0 // 当前选中的星星数量
    private var starSpacing: Int = 0 // 星星之间的间距
    private var listener: RatingBarChangeListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ratingBar)
        // Indexes follow R.styleable.ratingBar: 2 star count, 1 normal image, 0 selected
        // image, 3 spacing.
        starCount = array.getInt(2, starCount)
        normalResId = array.getResourceId(1, 0)
        selectedResId = array.getResourceId(0, 0)
        starSpacing = array.getDimensionPixelSize(3, starSpacing)


        // Both image ids must be set before decoding. The default of 0 means the attribute was
        // missing.
        if (normalResId == 0 || selectedResId == 0) {
            throw RuntimeException("加星星")
        }
        normalBitmap = BitmapFactory.decodeResource(resources, normalResId)
        selectedBitmap = BitmapFactory.decodeResource(resources, selectedResId)
        array.recycle()

    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until starCount) {
            // Each slot is the normal bitmap's width plus the spacing. The selected bitmap is
            // drawn at the same positions.
            val left = i * (normalBitmap.width + starSpacing)
            if (currentStar > i) {
                canvas.drawBitmap(selectedBitmap, left.toFloat(), 0f, null)
            } else {
                canvas.drawBitmap(normalBitmap, left.toFloat(), 0f, null)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size ignores the measure specs and leaves spacing after the last star. For example,
        // 5 stars 40 px wide with 8 px spacing measure 240 px.
        setMeasuredDimension(normalBitmap.width * starCount + starSpacing * starCount, normalBitmap.height)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event!!.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_MOVE -> {
                // Any touch inside a slot selects up to and including that star. With 40 px stars
                // and 8 px spacing, x = 50 gives 50/48 + 1 = 2.04, so 2 stars. The result is then
                // clamped to 0..starCount.
                var w = (event.x / (normalBitmap.width + starSpacing) + 1).toInt()
                if (w < 0) {
                    w = 0
                }
                if (w > starCount) {
                    w = starCount
                }
                // Returning early when nothing changed means a move inside one slot does not
                // repeat the callback or the redraw.
                if (currentStar == w) {
                    return true
                }
                currentStar = w
                listener?.onRatingChange(w.toFloat())
                invalidate()
            }
        }
        // Every event is consumed, so the view keeps getting the whole gesture.
        return true
    }

    fun setCurStarRing(star: Int) {
        // The value is not clamped, and the listener is not called.
        currentStar = star
        invalidate()
    }

    fun setRatingBarChangeListener(listener: RatingBarChangeListener?) {
        this.listener = listener
    }

    fun interface RatingBarChangeListener {
        fun onRatingChange(rating: Float)
    }
}
