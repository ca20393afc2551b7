/*
 * Plays one video, taken from the "url" intent extra, in a looping player. The player starts in
 * onCreate, pauses and resumes with the activity, and is released in onDestroy. The binding is
 * inflated with the default data binding component and passed to bindContent before any binding
 * field is read, so the lifecycle methods below rely on onCreate having run first.
 */
package com.talvoria.aiface.customtemplate;

import android.os.Bundle;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.talvoria.libbase.base.BaseActivity;
import com.tyginc.ushowface.R;

import app.common.StatusBarUtil;

import app.databinding.CourseVideoBinding;

import app.resource.FileViewModel;

public final class CourseVideoActivity extends BaseActivity<FileViewModel, CourseVideoBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(FileViewModel.class);
        int viewId = CourseVideoBinding.viewId;
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        this.bindContent((CourseVideoBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_course_video, null, false, defaultComponent));
        StatusBarUtil.setTranslucentStatus(this, this.binding.backButton);
        this.binding.setActivity(this);
        this.binding.videoPlayer.setLoop(true);
        // A missing "url" extra becomes an empty string, so setUp never receives null.
        this.binding.videoPlayer.setUp(getIntent().getStringExtra("url") == null ? "" : getIntent().getStringExtra("url"), true, "");
        this.binding.videoPlayer.startPlayLogic();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the player after super.onDestroy frees its resources once the screen is gone.
        this.binding.videoPlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.binding.videoPlayer.getCurrentPlayer().isInPlayingState()) {
            this.binding.videoPlayer.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume is requested only when the current player is not already playing, mirroring the
        // check in onPause.
        if (!this.binding.videoPlayer.getCurrentPlayer().isInPlayingState()) {
            this.binding.videoPlayer.onVideoResume();
        }
    }

}
