/*
 * Wraps the GSY standard video player with its own layout. Double-tap and swipes for seek, volume
 * and brightness are turned off. A single tap pauses or resumes and shows or hides a play icon.
 * canPause gates the tap toggle, and setFullVideo sets the library's static show type.
 */
package com.talvoria.libbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tyginc.ushowface.R;

public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public boolean canPause = true;
    /**
     * Field initializers run after the superclass constructor, so this lookup happens once it has
     * finished.
     */
    public ImageView playIcon = findViewById(R.id.iv_play_icon);

    public EmptyControlVideo(Context context) {
        this(context, null);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    @Override
    public void touchDoubleUp(MotionEvent e) {
        //不需要双击
    }

    @Override
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The base class sets the gesture flags first; clearing them after means moves never seek
        // or change volume or brightness.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不需要拖动
        mChangePosition = false;
        //不需要滑动调整音频
        mChangeVolume = false;
        //不需要修改亮度
        mBrightness = false;
    }

    @Override
    public void onClickUiToggle(MotionEvent e) {
        super.onClickUiToggle(e);
        if (canPause) {
            if (getCurrentState() == CURRENT_STATE_PLAYING) {
                // The icon is shown while paused and hidden while playing.
                playIcon.setVisibility(VISIBLE);
                onVideoPause();
            } else {
                playIcon.setVisibility(GONE);
                onVideoResume();
            }
        }
    }

    public void setCanPause(boolean canPause) {
        this.canPause = canPause;
    }

    public void setPlayIconVisible(boolean visibility) {
        playIcon.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setLoop(boolean isLoop) {
        setLooping(isLoop);
    }

    public void setFullVideo(boolean isFullVideo) {
        if (isFullVideo) {
            // setShowType is a static setting shared by all players, not one per instance.
            GSYVideoType.setShowType(4);
        } else {
            GSYVideoType.setShowType(0);
        }
    }

}
