/*
 * Lets the user pick a sub-span of a time range by dragging a left handle, a right handle, or the
 * area between them. The handle positions are kept as fractions 0..1 of the view width.
 * onTouchEvent picks the touched handle on down, and handleMove turns each pointer x into new
 * fractions through xToValue. xToValue also refreshes selectedMinTime/selectedMaxTime, stepWidth
 * and reachedLimit. The listener gets those times scaled back into rangeMin..rangeMax. onDraw
 * paints overlay bitmaps, edge bars and handle ticks from the same fractions. The Context-only
 * constructor does not call init, so bitmaps and paints stay unset there.
 */
package com.talvoria.libbase.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.tyginc.ushowface.R;

import app.common.ScreenUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;

public class CutRangeSeekBar extends View {
    /**
     * min and max come from getSelectedMinValue/getSelectedMaxValue in range units. reachedLimit
     * is whatever the latest xToValue call left. thumb is the handle chosen on down and can be
     * null.
     */
    public interface OnRangeSeekBarChangeListener {
        /** type: 0 on down, 2 while dragging, 1 on up. */
        void onRangeChanged(CutRangeSeekBar view, long min, long max, int type, boolean reachedLimit, Thumb thumb);
    }

    /**
     * CENTER is chosen when a touch lands between the handles; dragging it moves both ends
     * together.
     */
    public enum Thumb {
        MIN, MAX, CENTER;
    }

    /**
     * Marker value held until a down event stores a real pointer id.
     */
    private static final int INVALID_POINTER_ID = 255;

    /**
     * Handle positions as fractions: valueToX maps 0 to the left padding edge and 1 to the right
     * padding edge. The setters keep 0 <= normalizedMin <= normalizedMax <= 1.
     */
    public double normalizedMin = 0;
    public double normalizedMax = 1;

    /**
     * Full time span shown on the bar; the time getters and valueToNormalized scale by rangeMax -
     * rangeMin.
     */
    public double rangeMin;
    public double rangeMax;

    /**
     * Shortest allowed selection, in range units. xToValue turns it into a pixel step.
     * onTouchEvent ignores gestures when the whole range is not longer than this.
     */
    public long min_cut_time = 3000;

    public int thumbWidth;
    public int seekBarHeight;
    /**
     * Set by xToValue from pixel positions over width minus two thumb widths, not from
     * normalizedMin/Max; the selected-value getters read these.
     */
    public double selectedMinTime = 0;
    public double selectedMaxTime = 1;
    public int activePointerId = INVALID_POINTER_ID;
    public int touchSlop;
    public float touchTolerance;
    public Thumb pressedThumb;
    public boolean dragging;
    /**
     * Pixel width of min_cut_time, recomputed on each xToValue call.
     */
    public double stepWidth = 1;

    public Bitmap overlayBlack;
    public Bitmap overlayTrans;

    public int tickWidth;
    public int tickHeight;
    public int tickTop;

    public int tickOffset;

    public float lastTouchX;

    public boolean notifyWhileDragging = false;
    public OnRangeSeekBarChangeListener listener;

    public Paint bitmapPaint;

    public Paint linePaint;
    public Paint tickPaint;
    public boolean reachedLimit;
    /**
     * Set in init through valueToX(0), which is just the left padding whatever the width; onDraw
     * compares against it to place the centre label.
     */
    public float initialMinX = 0;
    public String centerText = "3s";
    public Paint centerBgPaint;
    public Paint centerTextPaint;
    public float centerTextWidth = 50;

    public void setCenterText(String centerText) {
        this.centerText = centerText;
    }

    public boolean showCenter = false;

    public void setShowCenter(boolean showCenter) {
        this.showCenter = showCenter;
    }

    private void init(Context context) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        thumbWidth = ScreenUtil.dpToPx(getContext(), 8);
        seekBarHeight = ScreenUtil.dpToPx(getContext(), 62);
        // Integer division before widening, so a 24px thumb gives a 12px tolerance.
        touchTolerance = thumbWidth / 2;
        tickWidth = ScreenUtil.dpToPx(getContext(), 2);
        tickHeight = ScreenUtil.dpToPx(getContext(), 20);
        tickTop = ScreenUtil.dpToPx(getContext(), 21);
        tickOffset = ScreenUtil.dpToPx(getContext(), 3);
        overlayBlack = BitmapFactory.decodeResource(getResources(), R.drawable.video_overlay_black);
        overlayTrans = BitmapFactory.decodeResource(getResources(), R.drawable.video_overlay_trans);
        //外块
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //top、bottom块
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.parseColor("#ffffff"));
        //刻度
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(context.getResources().getColor(R.color.color_CCCCCC));
        new Paint(Paint.ANTI_ALIAS_FLAG).setColor(context.getResources().getColor(R.color.color_7F000000));

        centerBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerBgPaint.setStyle(Paint.Style.FILL);
        centerBgPaint.setColor(Color.parseColor("#e5ffffff"));
        centerTextPaint = new Paint();
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(ScreenUtil.dpToPx(getContext(), 14));
        // valueToX(0) needs no width, so this works before layout.
        initialMinX = valueToX(normalizedMin);
    }

    private int getValueLength() {
        // Usable track length; e.g. a 1000px view with 24px thumbs gives 952.
        return getWidth() - thumbWidth * 2;
    }

    public boolean touchDown;

    public void setTouchDown(boolean touchDown) {
        this.touchDown = touchDown;
    }

    /**
     * 设置最小间距
     */
    public void setMin_cut_time(long min_cut_time) {
        this.min_cut_time = min_cut_time;
    }

    //尺寸转化
    public int dpToPx(int dp) {
        // Rounds half up: 2dp at density 2.75 is 5.5 + 0.5, giving 6px.
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * 判断当前点击的位置是否在响应区域
     */
    public final boolean isNear(float x, double percent, double enlarge) {
        // enlarge scales the tolerance: 2 on touch down for a wide hit zone, 0.5 in xToValue for a
        // tight snap zone.
        float min = valueToX(percent);
        return Math.abs(x - min) <= touchTolerance * enlarge;
    }

    /**
     * savedMax is the fraction stored by setSelectedMaxValue, and its x caps the handle gap in
     * handleMove. gapDistance is the last pixel gap between the handles minus two thumbs, reused
     * by CENTER drags.
     */
    public double savedMax = 0;
    public double gapDistance = 0;

    /**
     * 处理拖动事件
     *
     * @param event
     */
    public final void handleMove(final MotionEvent event) {
        //多指
        if(event.getPointerCount()>1){
            return;
        }
        // 获取触点索引，以便在拖放过渡过程中继续追踪
        final int pointerIndex = event.findPointerIndex(activePointerId);
        // 当前坐标X
        float x = 0;
        // findPointerIndex returns -1 once the tracked pointer is gone; getX then throws and this
        // move is dropped.
        try {
            x = event.getX(pointerIndex);
        } catch (Exception e) {
            return;
        }
        // A MIN or MAX drag that would leave a gap wider than maxX stops dragging instead of
        // moving. Example: 1000px wide, no padding, savedMax 0.5 gives maxX 500. With max at 900,
        // min dragged to x 352 gives a gap of 900-352-48=500, which is allowed. At x 340 the gap
        // is 512, so dragging turns false.
        final double maxX = valueToX(savedMax);
        if (Thumb.MIN.equals(pressedThumb)) {
            gapDistance = valueToX(normalizedMax) - x - thumbWidth * 2;
            if (gapDistance > maxX) {
                dragging = false;
            } else {
                setNormalizedMinValue(xToValue(x, 0));
            }
        } else if (Thumb.MAX.equals(pressedThumb)) {
            gapDistance = x - valueToX(normalizedMin) - thumbWidth * 2;
            if (gapDistance > maxX) {
                dragging = false;
            } else {
                setNormalizedMaxValue(xToValue(x, 1));
            }
        } else if (Thumb.CENTER.equals(pressedThumb)) {

            //滑动距离差值太小
            if (Math.abs(x - lastTouchX) < touchSlop) {
                return;
            }

            // maxX为最大粒度
            float newMaxX = (float) maxX;

            // The window keeps the last MIN/MAX gap when it is positive and below maxX; otherwise
            // it uses maxX.
            if (gapDistance > 0 && gapDistance < maxX) {
                newMaxX = (float) gapDistance;
            }

            //滑动距离大于可滑动区域就不滑动
            if (Math.abs(x - lastTouchX) > newMaxX) {
                // A jump wider than the window only resyncs lastTouchX. Normal moves never update
                // it, so both checks measure from the down or resync point.
                lastTouchX = x;
                return;
            }

            //新的滑动范围
            float newMax = newMaxX / 2;
            // The window is centred on x, half its width each side, with thumb offsets.
            // thumbWidth*2/3 is integer math (16 for 24px). Example: x 500, window 400 gives
            // newMin 284 and newMax2 724.
            float controlEnd = valueToX(valueToNormalized((long) rangeMax));
            float newMin = x - newMax - thumbWidth * 2 / 3;
            float newMax2 = x + newMax + thumbWidth;

            //超出 start 或 end 就不滑动 就停止滑动
            if (newMin < 0 || newMax2 >= controlEnd) {
                // Hitting either end stops the drag. ACTION_MOVE never re-arms dragging for
                // CENTER, so the window stays put until ACTION_UP.
                dragging = false;
            } else {
                // Each setter clamps against the other's current value, so the new min is checked
                // against the old max.
                setNormalizedMinValue(xToValue(newMin, 0));
                setNormalizedMaxValue(xToValue(newMax2, 1));
            }
        }
    }

    /**
     * 将value转换为滑动轴上的坐标
     *
     * @param value
     * @return
     */
    public final float valueToX(double value) {
        // Linear map; width 1000, padding 20 each side, value 0.25 gives 20 + 0.25*960 = 260.
        return (float) (getPaddingLeft() + (value * (getWidth() - getPaddingLeft() - getPaddingRight())));
    }

    //重新计算坐标映射前的值
    public final double xToValue(float sx, int position) {
        // Returns the fraction for the min handle when position is 0, else for the max handle. It
        // also sets stepWidth, reachedLimit and selectedMinTime or selectedMaxTime. Before layout
        // it returns 0.
        final int width = getWidth();
        if (width <= 0) {
            return 0;
        }

        // Reset on every call, so the flag describes only this conversion.
        reachedLimit=false;
        // Divisor for the returned fraction: the whole view width, ignoring padding and thumbs.
        float whole = width - 0;

        double delta = sx;

        float minActiveDiffX = (valueToX(normalizedMin));
        float maxActiveDiffX = (valueToX(normalizedMax));

        // min_cut_time in pixels: 3000 over a 30000 span on a 952px track gives 95.2.
        double stepDiff = min_cut_time / (rangeMax - rangeMin) * getValueLength();
        // Long ranges keep four decimals; Locale.US symbols keep '.' so parseDouble accepts it in
        // any locale. Shorter ranges use round(x+0.5), so 95.2 and even 95.0 both become 96.
        if (rangeMax > 300000) {
            DecimalFormat df = new DecimalFormat("0.0000", DecimalFormatSymbols.getInstance(Locale.US));
            stepWidth = Double.parseDouble(df.format(stepDiff));
        } else {
            stepWidth = Math.round(stepDiff + 0.5);
        }
        if (position == 0) {
            // A touch within a quarter thumb of the left handle's inner edge keeps the current
            // value.
            if (Math.abs(sx - valueToX(normalizedMin) - thumbWidth) <= touchTolerance * 0.5) {
                return normalizedMin;
            }

            // minX is the space right of the max handle. maxX is the furthest right the min handle
            // may go, one step short. Example: width 1000, max at 900, step 96 gives 952 - 196 =
            // 756.
            float minX = getWidth() - maxActiveDiffX;
            if (minX < 0) {
                minX = 0;//右边有个滚动边框的最小宽度
            }
            double maxX = getValueLength() - (minX + stepWidth);

            if (delta > minActiveDiffX) {
                delta = delta - minActiveDiffX + minActiveDiffX;
            } else if (delta <= minActiveDiffX) {
                delta = minActiveDiffX - (minActiveDiffX - delta);
            }

            if (delta > maxX) {
                delta = maxX;
                reachedLimit=true;
            }

            // Positions closer than two thirds of a thumb to the left edge snap to 0.
            if (delta < thumbWidth * 2 / 3) {
                delta = 0;
            }

            delta = delta - 0;
            // The two fractions use different divisors: x 500 on 1000px with 24px thumbs gives a
            // selectedMinTime of about 0.525 but returns 0.5.
            selectedMinTime = Math.min(1, Math.max((double) 0, delta / (double) (width - thumbWidth * 2)));
            delta = Math.min(1, Math.max((double) 0, delta / (double) (whole)));


            return delta;
        }


        // A touch within a quarter thumb of the max handle keeps its value.
        if (isNear(sx, normalizedMax, 0.5f)) {
            return normalizedMax;
        }

        // maxX is the widest allowed space right of the max handle. With min at 100 and step 96 it
        // is 952-196=756, so delta clamps to 1000-756=244.
        double minX = minActiveDiffX + stepWidth;
        double maxX = getValueLength() - minX;
        if (delta > maxActiveDiffX) {
            delta = delta - maxActiveDiffX + maxActiveDiffX;
        } else if (delta <= maxActiveDiffX) {
            delta = maxActiveDiffX - (maxActiveDiffX - delta);
        }

        // 右侧剩余宽度
        double rightGap = getWidth() - delta;
        if (rightGap > maxX) {
            reachedLimit=true;
            rightGap = maxX;
            delta = getWidth() - maxX;
        }


        // Positions within two thirds of a thumb of the right edge snap to the full width, giving
        // selectedMaxTime 1.
        if (rightGap < thumbWidth * 2 / 3) {
            delta = getWidth();
            rightGap = 0;
        }

        selectedMaxTime = Math.min(1, Math.max((double) 0, (1 - ((rightGap - 0) / (double) (width - thumbWidth * 2)))));
        delta = Math.min(1, Math.max((double) 0, ((double) (delta - 0) / (double) (whole))));


        return delta;

    }

    public void setScale(double scale) {
    }

    //设置时间最大值
    public void setNormalizedMaxValue(double value) {
        // Clamped to [normalizedMin, 1], then redrawn.
        normalizedMax = Math.max(0, Math.min(1, Math.max(value, normalizedMin)));
        invalidate();
    }

    //设置时间最小值
    public void setNormalizedMinValue(double value) {
        // Clamped to [0, normalizedMax], then redrawn.
        normalizedMin = Math.max(0, Math.min(1, Math.min(value, normalizedMax)));
        invalidate();
    }

    /**
     * 将值映射到0和1之间作为滑动轴
     *
     * @param value
     * @return
     */
    public final double valueToNormalized(long value) {
        // An empty span returns 0 rather than dividing by zero.
        if (0.0 == rangeMax - rangeMin) {
            return 0.0;
        }
        return (value - rangeMin) / (double) (rangeMax - rangeMin);
    }


    /**
     * 设置是否在拖动的时候，警告监听
     */
    public void setNotifyWhileDragging(boolean flag) {
        notifyWhileDragging = flag;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 时间轴最小值
     */
    public long getSelectedMinValue() {
        // Truncates toward zero: 0.25 of 0..60000 gives 15000.
        return (long) (selectedMinTime * (rangeMax - rangeMin) + rangeMin);
    }

    /**
     * 时间轴最大值
     */
    public long getSelectedMaxValue() {
        return (long) (selectedMaxTime * (rangeMax - rangeMin) + rangeMin);
    }

    /**
     * 设置时间最大值
     */
    public void setSelectedMaxValue(long value) {
        // A zero span pins the max handle at the right end.
        if (0 == (rangeMax - rangeMin)) {
            setNormalizedMaxValue(1d);
        } else {
            setNormalizedMaxValue(valueToNormalized(value));
        }

        // Records the cap handleMove uses for gaps; before layout valueToX gives only the left
        // padding. selectedMinTime/MaxTime are unchanged here; only xToValue and state restore set
        // them.
        savedMax = normalizedMax;
        gapDistance = valueToX(savedMax);
    }

    /**
     * 设置时间最小值
     */
    public void setSelectedMinValue(long value) {
        // A zero span pins the min handle at the left end.
        if (0 == (rangeMax - rangeMin)) {
            setNormalizedMinValue(0d);
        } else {
            setNormalizedMinValue(valueToNormalized(value));
        }
    }

    /**
     * 构造函数
     */
    public CutRangeSeekBar(Context context, long rangeMin, long rangeMax) {
        // init() loads the bitmaps and paints onDraw draws with.
        super(context);
        this.rangeMin = rangeMin;
        this.rangeMax = rangeMax;
        init(context);
    }

    public CutRangeSeekBar(Context context) {
        // Skips init, so the range stays 0 and bitmaps and paints are not created.
        super(context);
    }

    public CutRangeSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CutRangeSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED spec falls back to 300x120px; AT_MOST and EXACTLY both take the spec size
        // as is.
        int width = 300;
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(widthMeasureSpec)) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        int height = 120;
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(heightMeasureSpec)) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // scale stretches the black overlay to width minus right padding; seekScale stretches the
        // clear overlay over the span between handles, e.g. 5 for a 100px bitmap between x 200 and
        // 700.
        float scale = (getWidth() - getPaddingRight() - 0f) / overlayTrans.getWidth();
        Matrix matrix;
        float value_min = valueToX(normalizedMin);
        float value_max = valueToX(normalizedMax);
        float seekScale = (value_max - value_min) / overlayTrans.getWidth();
        //滑动块（选择范围）
        if (seekScale > 0) {
            // Nothing is drawn when the handles meet, since seekScale is then 0; new bitmaps are
            // built every frame.
            try {
                matrix = new Matrix();
                matrix.postScale(seekScale, 1);
                final Bitmap bitmap = Bitmap.createBitmap(overlayTrans, 0, 0,
                        overlayTrans.getWidth(), overlayTrans.getHeight(), matrix, true);
                canvas.drawBitmap(bitmap,
                        value_min,
                        0,
                        bitmapPaint);
                matrix = new Matrix();
                matrix.postScale(scale, 1);
                // The left black strip runs from 0 to half a thumb past the min x. The right one
                // runs from half a thumb before the max x to the edge, cut to what the stretched
                // bitmap still holds.
                Bitmap total = Bitmap.createBitmap(overlayBlack, 0, 0,
                        overlayBlack.getWidth(), overlayBlack.getHeight(), matrix, true);
                //绘制左侧边框
                canvas.drawBitmap(Bitmap.createBitmap(total, 0, 0, (int) (value_min - 0) + thumbWidth / 2, overlayBlack.getHeight()), 0, 0, bitmapPaint);
                //绘制右侧边框
                canvas.drawBitmap(Bitmap.createBitmap(total, (int) (value_max - thumbWidth / 2), 0, Math.min((int) (getWidth() - value_max) + thumbWidth / 2, total.getWidth() - (int) (value_max - thumbWidth / 2)), overlayBlack.getHeight()), (int) (value_max - thumbWidth / 2), 0, bitmapPaint);
                //上拉
                canvas.drawRect(value_min, 0 + 0, value_max, 0 + dpToPx(2), linePaint);
                //下拉
                canvas.drawRect(value_min, getHeight() - dpToPx(2), value_max, getHeight(), linePaint);
                //绘制左右块
                canvas.drawRect(valueToX(normalizedMin), 0, valueToX(normalizedMin) + thumbWidth, 0 + seekBarHeight, linePaint);
                // The min handle extends right from its x and the max handle left from its x, so
                // both sit inside the selected span; each tick sits tickOffset in from the
                // handle's left side.
                canvas.drawRect(valueToX(normalizedMax) - thumbWidth, 0, valueToX(normalizedMax), 0 + seekBarHeight, linePaint);
                //左右块刻度
                canvas.drawRect(valueToX(normalizedMin) + tickOffset, 0 + tickTop,
                        valueToX(normalizedMin) + tickOffset + tickWidth, 0 + tickTop + tickHeight, tickPaint);
                canvas.drawRect(valueToX(normalizedMax) - thumbWidth + tickOffset, 0 + tickTop,
                        valueToX(normalizedMax) - thumbWidth + tickOffset + tickWidth, 0 + tickTop + tickHeight, tickPaint);
                float leftX = valueToX(normalizedMin);
                float rightX = valueToX(normalizedMax);
                if (showCenter) {
                    // The label box is the text width plus 20dp, and the font's ascent-to-descent
                    // height plus 8dp.
                    centerTextWidth = centerTextPaint.measureText(centerText) + ScreenUtil.dpToPx(getContext(), 20);
                    float rectHeight = (centerTextPaint.descent() - centerTextPaint.ascent()) + ScreenUtil.dpToPx(getContext(), 8);
                    //左右滑动块之间的距离
                    float distance = Math.abs(valueToX(normalizedMax) - valueToX(normalizedMin));

                    //如果起点没有移动过，中间区域就是滑动块两边的中点距离；如果起点移动过的话，则用 distance/2 + 起点
                    float centerX = initialMinX == valueToX(normalizedMin) ? distance / 2 : valueToX(normalizedMin) + distance / 2;
                    // While the min handle is still at initialMinX, the centre is distance/2 from
                    // 0; after that it is min x + distance/2. Example: handles at 0 and 600 put
                    // the box around 300.
                    float leftBg = centerX - centerTextWidth / 2;
                    float rightBg = centerTextWidth + leftBg;
                    // Vertically centred in seekBarHeight, not in the view height.
                    float topBg = (seekBarHeight - rectHeight) / 2;
                    float bottomBg = (seekBarHeight + rectHeight) / 2;
                    RectF bgRect = new RectF(leftBg, 0 + topBg, rightBg, 0 + bottomBg);
                    float halfRadius = ScreenUtil.dpToPx(getContext(), 18);
                    canvas.drawRoundRect(bgRect, halfRadius, halfRadius, centerBgPaint);
                    // Text starts a quarter of the box width from its left; the baseline sits
                    // (rectHeight + 8dp)/2 below the top.
                    canvas.drawText(centerText, bgRect.left + (centerTextWidth - centerTextWidth / 2) / 2, bgRect.top + (rectHeight + ScreenUtil.dpToPx(getContext(), 8)) /2, centerTextPaint);
                }

            } catch (Exception e) {
                int overlayTransWidth = overlayTrans.getWidth();
                int overlayTransHeight = overlayTrans.getHeight();
            }
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        // The handle fractions and time fractions are saved with the parent state under fixed keys
        // that onRestoreInstanceState reads back.
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", normalizedMin);
        bundle.putDouble("MAX", normalizedMax);
        bundle.putDouble("MIN_TIME", selectedMinTime);
        bundle.putDouble("MAX_TIME", selectedMaxTime);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        // Expects the Bundle built by onSaveInstanceState.
        final Bundle bundle = (Bundle) parcelable;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalizedMin= bundle.getDouble("MIN");
        normalizedMax = bundle.getDouble("MAX");
        selectedMinTime = bundle.getDouble("MIN_TIME");
        selectedMaxTime = bundle.getDouble("MAX_TIME");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While touchDown is set, every event gets default View handling and the handles do not
        // react.
        if(touchDown){
            return super.onTouchEvent(ev);
        }
        if(ev.getPointerCount()>1){
            return super.onTouchEvent(ev);
        }
        if (!isEnabled()) {
            return false;
        }
        // A range not longer than min_cut_time cannot be trimmed, so the bar ignores the gesture.
        if (rangeMax - rangeMin <= min_cut_time) {
            return super.onTouchEvent(ev);
        }

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Only one pointer gets here, so this is the id at index 0.
                activePointerId = ev.getPointerId(ev.getPointerCount()-1);
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                final float x = ev.getX(pointerIndex);

                lastTouchX = x;

                //触点 和 当前的两个滑动块point 之间的位置比较
                final Thumb MAX = Thumb.MAX;
                final Thumb MIN = Thumb.MIN;
                final Thumb CENTER = Thumb.CENTER;

                // The down hit zone is twice touchTolerance around each handle's x.
                final boolean pressedMin = isNear(x, normalizedMin, 2);
                final boolean pressedMax = isNear(x, normalizedMax, 2);
                final boolean pressedCenter = (x >= valueToX(normalizedMin) && x <= valueToX(normalizedMax));
                // When both zones overlap, a touch in the right half takes MIN and one in the left
                // half takes MAX. With both handles at the right edge, the user drags MIN
                // leftward.
                if (pressedMin && pressedMax) {

                    float tmp = (x / (float) getWidth());
                    pressedThumb = tmp > 0.5f ? MIN : MAX;

                } else if (pressedMin) {
                    pressedThumb = MIN;
                } else if (pressedMax) {
                    pressedThumb = MAX;
                } else if (pressedCenter) {
                    //中间大面积可触控区域对应CENTER
                    pressedThumb = CENTER;
                    dragging = false;
                } else {
                    pressedThumb = null;
                }
                Objects.toString(pressedThumb);
                dragging = true;
                setPressed(true);

                // Applies the touch at once: MIN/MAX jump to the finger, while CENTER returns
                // because x equals lastTouchX.
                handleMove(ev);
                if (getParent() != null) {
                    // Keeps parent views such as scrolling containers from taking over the
                    // gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The action code passed is 0 on down, 2 on move and 1 on up.
                if (listener != null) {
                    listener.onRangeChanged(this, getSelectedMinValue(), getSelectedMaxValue(), 0, reachedLimit, pressedThumb);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (ev.getPointerId(index) == activePointerId) {
                    final int newIndex = index == 0 ? 1 : 0;
                    lastTouchX = ev.getX(newIndex);
                    activePointerId = ev.getPointerId(newIndex);
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getPointerCount() - 1;
                lastTouchX = ev.getX(index);
                activePointerId = ev.getPointerId(index);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                // If the tracked pointer is gone, adopt the first pointer and skip this move.
                if (pointerIndex < 0) {
                    activePointerId = ev.getPointerId(0);
                    lastTouchX = ev.getX(0);
                    break;
                }
                final float x = ev.getX(pointerIndex);
                if (pressedThumb != null) {
                    // Scroll to follow the motion event
                    if (dragging) {
                        handleMove(ev);
                    } else if (pressedThumb != Thumb.CENTER && Math.abs(x - lastTouchX) > touchSlop) {
                        dragging = true;
                        setPressed(true);
                        invalidate();
                        handleMove(ev);
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }

                    // Type 2 updates go out only when notifyWhileDragging is set and a thumb was
                    // pressed.
                    if (notifyWhileDragging) {
                        if (listener != null) {
                            listener.onRangeChanged(this, getSelectedMinValue(), getSelectedMaxValue(), 2, reachedLimit, pressedThumb);
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Cancel ends the drag but keeps the handle positions and sends no callback.
                if (dragging) {
                    dragging = false;
                    setPressed(false);
                }
                invalidate();
                break;
            }

            case MotionEvent.ACTION_UP: {
                // The lift point is applied once more. If the drag had stopped, dragging is forced
                // on for that one call. With pressedThumb null, handleMove changes nothing.
                if (dragging) {
                    handleMove(ev);
                    dragging = false;
                    setPressed(false);
                } else {
                    dragging = true;
                    handleMove(ev);
                    dragging = false;
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeChanged(this, getSelectedMinValue(), getSelectedMaxValue(), 1,reachedLimit,pressedThumb);
                }
                pressedThumb = null;
                break;
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
