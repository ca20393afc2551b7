/*
 * Runs the digital-human home screen: it sets up the toolbar, language-specific artwork and a
 * sample video, then requests the voice configuration. The request runs on an IO thread and
 * delivers on the main thread to VoiceConfigSubscriber, while HomeConfigObserver receives results
 * through viewModel.voiceConfigData. PlayVideoHandler dismisses the loading dialog and plays the
 * sample from its cache file, whose name comes from videoUrl. Single taps on the video surface
 * toggle play and pause, and onResume and onPause follow the lifecycle.
 */
package com.talvoria.digitalhumanmodule.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.talvoria.digitalhumanmodule.model.VoiceItemBean;
import com.talvoria.libbase.base.BaseActivity;
import com.tyginc.ushowface.R;

import toast.ToastMessage;
import toast.ToastUtils;

import app.common.LocaleUtil;
import app.common.MediaUtils;
import app.common.StatusBarUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import pelralix.databinding.PelraLixHomeBinding;

import pelralix.callback.FinishClickListener2;
import pelralix.callback.GestureTouchListener;
import pelralix.callback.HomeConfigObserver;
import pelralix.callback.MyCompositionClickListener;
import pelralix.callback.VideoCompletionListener;
import pelralix.callback.VideoPreparedListener2;

import app.pelralix.PelraLixViewModel;
import app.pelralix.VoiceConfigSubscriber;

import app.utils.LoadingDialogManager;

/**
 * @Describe 数字人制作首页
 */
public class PelraLixHomeActivity extends BaseActivity<PelraLixViewModel, PelraLixHomeBinding> {
    public int minRecordSeconds = 5; // 录制最小时长
    public int maxRecordSeconds = 20; // 录制最大时长
    public ArrayList<VoiceItemBean> voiceItems;   // 音色列表
    public int maxVideoSeconds = 100;     // 模板样片最大时长
    // 模板样片地址
    public String videoUrl = "";

    /**
     * Static handler with a weak reference, so messages queued for playback do not hold the
     * activity after it is gone.
     */
    public PlayVideoHandler videoHandler = new PlayVideoHandler(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViewModel(PelraLixViewModel.class);
        LayoutInflater layoutInflater = getLayoutInflater();
        bindContent((PelraLixHomeBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_digital_human, null, false));
        binding.setActivity(this);
        StatusBarUtil.setTranslucentStatus(this, binding.stateView);

        binding.setLifecycleOwner(this);
        binding.toolbar.setTitle(getResources().getString(R.string.dh_title));
        binding.toolbar.setLeftListener(new FinishClickListener2(this));

        String createVideo = getResources().getString(R.string.dh_txt_record);
        MyCompositionClickListener myCompositionClickListener = new MyCompositionClickListener(this);
        binding.toolbar.setRightViewShow(true);
        binding.toolbar.rightTextView.setText(createVideo);
        binding.toolbar.rightTextView.setOnClickListener(myCompositionClickListener);
        // setFlags replaces every existing paint flag with UNDERLINE_TEXT_FLAG alone.
        binding.tvUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        binding.videoView.setOnPreparedListener(new VideoPreparedListener2(this));
        binding.videoView.setOnCompletionListener(new VideoCompletionListener(this));
        String appLanguage = LocaleUtil.getAppLanguage();
        // zh_TW and en get their own artwork; any other language, including other Chinese
        // variants, falls back to the default images.
        if (TextUtils.equals("zh_TW", appLanguage)) {
            binding.contentView.setBackgroundResource(R.mipmap.tw_img_home_digital_human_center_content);
            binding.ivVipTips.setImageResource(R.mipmap.tw_img_limited_time_free_vip);
        } else if (TextUtils.equals("en", appLanguage)) {
            binding.contentView.setBackgroundResource(R.mipmap.en_img_home_digital_human_center_content);
            binding.ivVipTips.setImageResource(R.mipmap.en_img_limited_time_free_vip);
        } else {
            binding.contentView.setBackgroundResource(R.mipmap.img_home_digital_human_center_content);
            binding.ivVipTips.setImageResource(R.mipmap.img_limited_time_free_vip);
        }

        VideoGestureListener gestureListener = new VideoGestureListener(this);
        GestureDetector gestureDetector = new GestureDetector(this, gestureListener);
        // The detector receives touches on the surface layout through GestureTouchListener; only
        // single taps change playback.
        binding.layoutSurface.setOnTouchListener(new GestureTouchListener(this, gestureDetector));
        viewModel.voiceConfigData.observe(this, new HomeConfigObserver(this));
        // 请求音色配置
        HashMap params = new HashMap<>();
        // An empty parameter map is encoded and sent; the result goes to VoiceConfigSubscriber on
        // the main thread, and the disposable is added to viewModel.disposables so it is tracked
        // with the view model.
        Disposable disposable = (Disposable) viewModel.apiService.wholeVoiceConfig(viewModel.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new VoiceConfigSubscriber(viewModel));
        viewModel.disposables.add(disposable);
    }

    public static class PlayVideoHandler extends Handler {
        public WeakReference<PelraLixHomeActivity> activityRef;

        public PlayVideoHandler(PelraLixHomeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Any message dismisses the loading dialog first, even when the activity has already
            // been collected.
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
            PelraLixHomeActivity activity = this.activityRef.get();
            if (activity != null) {
                playVideo(activity);
            }
        }
    }

    /**
     * Only points the video view at the cache path for videoUrl and starts it; this method does
     * not fetch the file.
     */
    public static void playVideo(PelraLixHomeActivity activity) {
        // 缓存文件
        File videoFile = activity.getCachedVideoFile(activity.videoUrl);
        activity.binding.videoView.setVideoPath(videoFile.getAbsolutePath());
        activity.binding.videoView.start();
    }

    /**
     * The cache name is the part after the last slash, so media/demo/clip.mp4 becomes clip.mp4
     * inside the directory MediaUtils.getFilePath returns for dhVideo. A url with no slash keeps
     * its whole text as the name, since lastIndexOf gives -1.
     */
    public final File getCachedVideoFile(String url) {
        File file = new File(MediaUtils.getFilePath(this, "dhVideo"));
        String name = url.substring(url.lastIndexOf("/") + 1);
        return new File(file.getPath() + File.separator + name);
    }

    /**
     * Only onSingleTapUp acts: a tap pauses a playing video and shows the play icon, or hides the
     * icon and resumes. Every boolean callback returns false.
     */
    public static class VideoGestureListener implements GestureDetector.OnGestureListener {
        public WeakReference<PelraLixHomeActivity> activityRef;
        public VideoGestureListener(PelraLixHomeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        @Override
        public void onLongPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            PelraLixHomeActivity activity = this.activityRef.get();
            if (activity != null) {
                if (activity.binding.videoView.isPlaying()) {
                    activity.binding.ivPlayVideo.setVisibility(View.VISIBLE);
                    activity.binding.videoView.pause();
                } else {
                    activity.binding.ivPlayVideo.setVisibility(View.GONE);
                    activity.binding.videoView.start();
                }
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback and releases the video view's media player after the base destroy.
        binding.videoView.stopPlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts on every resume, and the play icon is hidden to match.
        binding.videoView.start();
        binding.ivPlayVideo.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here keeps the video from playing while the screen is not in front; onResume
        // restarts it.
        binding.videoView.pause();
    }

    @Override
    public void onError(String error) {
        // Errors are reported through the same toast path as other messages.
        toast(error);
    }

    @Override
    public void toast(String message) {
        ToastUtils.beforeShow(message);
        ToastMessage toastMessage = new ToastMessage();
        toastMessage.text = message;
        ToastUtils.show(toastMessage);
    }
}
