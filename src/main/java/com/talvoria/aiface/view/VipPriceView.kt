/*
 * A RelativeLayout card that shows one VIP price option and can run a countdown on it. The
 * constructor inflates the layout and reads a vipView boolean that sets the starting text colour.
 * bindData fills the title, price and an optional discount badge from a VipPriceBean. When the
 * bean's times is positive it starts a repeating countdown and makes the card taller; otherwise it
 * stops any countdown. The timer reaches the view only through a weak reference and is cancelled
 * on detach; setItemSel sets the selected state and the text colours.
 */
package com.talvoria.aiface.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.ScreenUtil
import com.talvoria.aiface.pay.model.VipPriceBean
import com.tyginc.ushowface.R
import java.lang.ref.WeakReference

/**
 * 充值选择
 */
class VipPriceView : RelativeLayout {

    constructor(context: Context) : this(context, null)
    /**
     * The one running timer. startActivtyTime replaces it, and bindData without a countdown or
     * onDetachedFromWindow cancels it and sets it to null.
     */
    private var vipActivityTimeCountTask: VipActivityTimeCountTask? = null
    //是否是活动数据
    private var isActivity: Boolean = true
    //vip type
    private var vipPriceView: RelativeLayout? = null
    private var tvVipTypeView: TextView? = null
    private var tvPriceView: TextView? = null
    private var tvUnit: TextView? = null
    private var tvPopularity: TextView? = null
    //倒计时
    private var tvTime: TextView? = null
    private var tvActivityPrice: TextView? = null
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating into this view makes the layout's views children of the card, so the
        // findViewById calls below find them.
        inflate(context, R.layout.vip_price_view, this)
        vipPriceView = findViewById(R.id.vip_view)
        tvVipTypeView = findViewById(R.id.tv_vip_type)
        tvPriceView = findViewById(R.id.tv_vip_price)
        tvUnit = findViewById(R.id.tv_unit)
        tvPopularity = findViewById(R.id.tv_popularity)
        tvTime = findViewById(R.id.tv_activity_time)
        tvActivityPrice = findViewById(R.id.tv_activity_price)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.vipView)
        // Index 0 of R.styleable.vipView; when the attribute is absent the view is treated as
        // activity data.
        isActivity = ta.getBoolean(0, true)
        // Both branches set the same background; only the starting text colour differs. Passing
        // false also makes the activity price label 999999 in both cases.
        if (isActivity) {
            //活动
            vipPriceView?.setBackgroundResource(R.drawable.vip_selector)
            setItemTextColor(ContextCompat.getColor(context, R.color.white), false)
        } else {
            vipPriceView?.setBackgroundResource(R.drawable.vip_selector)
            setItemTextColor(ContextCompat.getColor(context, R.color.color_666666), false)
        }
        ta.recycle()
    }

    private fun setActivityTime(timeText: String) {
        tvTime?.text = timeText
    }

    /**
     * The isActivity parameter hides the field of the same name. The activity price label takes
     * the given colour only when it is true, which setItemSel passes as the selected state.
     */
    private fun setItemTextColor(color: Int, isActivity: Boolean) {
        tvVipTypeView?.setTextColor(color)
        tvPriceView?.setTextColor(color)
        tvUnit?.setTextColor(color)
        if (isActivity) {
            tvActivityPrice?.setTextColor(color)
        } else {
            tvActivityPrice?.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
        }
    }

    fun bindData(info: VipPriceBean) {
        tvVipTypeView?.text = info.title
        tvPriceView?.text = info.money_unit
        // An empty discount_title removes the badge from the layout instead of leaving an empty
        // label.
        tvPopularity?.visibility = if(info.discount_title.isNotEmpty()) View.VISIBLE else View.GONE
        tvPopularity?.text = info.discount_title
        val layoutParams = vipPriceView?.layoutParams
        if (info.times > 0){
            //有倒計時
            tvTime?.visibility = View.VISIBLE
            // times is read as minutes, so times = 5 gives 5 × 60 × 1000 = 300,000 ms.
            startActivtyTime(info.times * 60 * 1000L)
            layoutParams?.height = ScreenUtil.dpToPx(context, 138f)
        } else {
            vipActivityTimeCountTask?.cancel()
            vipActivityTimeCountTask = null
            //没有倒計時
            tvTime?.visibility = View.GONE
            layoutParams?.height = ScreenUtil.dpToPx(context, 117f)
        }
        // The params are set again so that the height change is applied in the next layout.
        vipPriceView?.layoutParams = layoutParams
    }

    /**
     * Cancelling here stops ticks from writing into a view that has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        vipActivityTimeCountTask?.cancel()
        vipActivityTimeCountTask = null
    }

    fun setItemSel(isSel: Boolean) {
        vipPriceView?.isSelected = isSel
        // Both branches choose the same colours, so only isSel decides the colour.
        if (isActivity) {
            //活动
            if (isSel) {
                setItemTextColor( ContextCompat.getColor(context, R.color.color_9AEAFF), isSel)
            } else {
                setItemTextColor( ContextCompat.getColor(context, R.color.color_C2C1E9), isSel)
            }
        } else {
            if (isSel) {
                setItemTextColor( ContextCompat.getColor(context, R.color.color_9AEAFF), isSel)
            } else {
                setItemTextColor( ContextCompat.getColor(context, R.color.color_C2C1E9), isSel)
            }
        }
    }

    /**
     * 开始活动倒计时
     */
    fun startActivtyTime(totalMillis: Long) {
        // The old timer is cancelled first so that only one timer writes to the countdown label.
        vipActivityTimeCountTask?.cancel()
        vipActivityTimeCountTask = VipActivityTimeCountTask(this, totalMillis)
        vipActivityTimeCountTask?.start()
    }

    /**
     * 活动倒计时
     */
    class VipActivityTimeCountTask(obj: VipPriceView, totalMillis: Long) : CountDownTimer(totalMillis, 1000) {
        /**
         * The weak reference lets a pending timer run without keeping the view alive. onTick does
         * nothing once the view has been collected.
         */
        private var weak: WeakReference<VipPriceView>? = WeakReference(obj)
        private var isStop: Boolean = false

        override fun onTick(millisUntilFinished: Long) {
            val time = millisUntilFinished / 1000
            // Whole seconds left are shown as hours:minutes:seconds, with hours not capped at 24.
            // For example, 3,725 s gives 3725/3600 = 1, 125/60 = 2 and 125%60 = 5, so the label
            // reads 01:02:05.
            val timeStr = String.format("%02d:%02d:%02d", time / (60 * 60), time % (60 * 60) / 60, time % 60)
            val t = weak?.get() ?: return
            t.setActivityTime(timeStr)
        }

        override fun onFinish() {
            // While isStop is false, a finished countdown starts again from the full totalMillis.
            if (isStop) return

            start()
        }
    }

}
