/*
 * Changes when the refresh layout takes over a touch gesture. It intercepts only while the child
 * cannot scroll up and the finger has moved down since the last ACTION_DOWN; otherwise the child
 * keeps the gesture.
 */
package com.talvoria.aiface.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CusvcSwipeRefreshLayout extends SwipeRefreshLayout {
    private boolean mIsDragger;
    private float startY, startX;


    public CusvcSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CusvcSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The result is ignored; the call still lets the base class see every event.
        super.onInterceptTouchEvent(event);
        if (!canChildScrollUp()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startY = event.getY();
                    startX = event.getX();
                    mIsDragger = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float endY = event.getY();
                    final float distanceY = endY - startY;
                    // Any downward movement, even one pixel, sets the flag. It stays set until UP,
                    // CANCEL or the next DOWN, even if the finger moves back up.
                    if (distanceY > 0) {
                        mIsDragger = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mIsDragger = false;
                    break;
            }
            return mIsDragger;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
