/*
 * Shows two face images from resources, split by a vertical divider that follows touch. The left
 * image is stretched into the area left of the divider and the right image into the area right of
 * it. Touches update dividerRatio and request a redraw.
 */
package com.talvoria.aiface.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tyginc.ushowface.R;

public class AIImageComparisonView extends View {

    private Paint paint;
    private float dividerRatio = 0.5f;
    private Bitmap bitmap1;
    private Bitmap bitmap2;
    private Paint maskPaint;

    public AIImageComparisonView(Context context) {
        super(context);
        init();
    }

    public AIImageComparisonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AIImageComparisonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // Both bitmaps are decoded once here and reused by every onDraw.
        bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.left_face);
        bitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.right_face);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        // The ratio is a fraction of the current width, so with width 1080 and the initial 0.5 the
        // divider sits at x 540.
        int dividerPosition = (int) (width * dividerRatio);

        // 绘制左侧图片
        Rect leftRect = new Rect(0, 0, dividerPosition, height);
        canvas.drawBitmap(bitmap1, null, leftRect, paint);

        // 绘制右侧图片，使用遮罩
        canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
        Rect rightRect = new Rect(dividerPosition, 0, width, height);
        canvas.drawBitmap(bitmap2, null, rightRect, paint);

        // 创建一个遮罩矩形来显示部分右侧图片
        canvas.drawRect(dividerPosition - 10, 0, dividerPosition + 10, height, maskPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                dividerRatio = event.getX() / getWidth();
                invalidate();
                // Returning true on ACTION_DOWN makes the view receive the following ACTION_MOVE
                // events; other actions go to the default handling.
                return true;
        }
        return super.onTouchEvent(event);
    }
}
