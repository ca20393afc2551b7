/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu:GSYVideoPlayer is not served by
 * the registry): the video view with its touch handling; a tap toggles the UI, a double tap and a
 * horizontal drag (seeking) go through the hooks subclasses override.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public abstract class StandardGSYVideoPlayer extends GSYVideoView {
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    private final GestureDetector gestureDetector;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                float dx = e1 == null ? 0 : e2.getX() - e1.getX();
                float dy = e1 == null ? 0 : e2.getY() - e1.getY();
                touchSurfaceMoveFullLogic(Math.abs(dx), Math.abs(dy));
                if (mChangePosition && getWidth() > 0) {
                    seekTo(getCurrentPositionWhenPlaying() - (long) (distanceX / getWidth() * getDuration()));
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /** Decides what a drag changes: a mostly horizontal one moves the position. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        mChangePosition = absDeltaX > absDeltaY;
        mChangeVolume = false;
        mBrightness = false;
    }

    /** A double tap pauses or resumes. */
    protected void touchDoubleUp(MotionEvent e) {
        if (getCurrentState() == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else {
            onVideoResume();
        }
    }

    protected void onClickUiToggle(MotionEvent e) {
    }
}
