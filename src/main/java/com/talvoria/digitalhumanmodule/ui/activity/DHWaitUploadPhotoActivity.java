/*
 * Shows a waiting screen with a timed progress bar while a photo task runs, and reacts to the
 * task-result event. After one second, LoadingDotsHandler cycles the tip text through three dot
 * steps, then starts the progress view's fill animation and hands off to advanceProgress.
 * advanceProgress and ProgressHandler then alternate: each increment posts a message whose what is
 * the new progress, and handling it updates the countdown and advances again until 99 starts a
 * polling thread. A TaskResultBean from EventBus either opens the result screen or shows a failure
 * dialog.
 */
package com.talvoria.digitalhumanmodule.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.tencent.mmkv.MMKV;
import com.talvoria.digitalhumanmodule.model.DHIntentParams;
import com.talvoria.digitalhumanmodule.model.TaskResultBean;
import com.talvoria.libbase.base.BaseActivity;
import com.talvoria.libbase.view.WaitProgressView;
import com.tyginc.ushowface.R;

import app.common.ImageLoader;
import app.common.StatusBarUtil;

import app.pelralix.PelraLixViewModel;

import app.voicedialog.FailureDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Random;

import pelralix.databinding.WaitUploadPhotoActivityBinding;

import pelralix.callback.WaitUploadPollingRunnable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe 上传照片等待界面
 */
public class DHWaitUploadPhotoActivity extends BaseActivity<PelraLixViewModel, WaitUploadPhotoActivityBinding> {
    /**
     * Overwritten from params.duration in onCreate. Steps 1 to 90 each wait durationSeconds * 10
     * ms, so the bar reaches 90 after about 0.9 of this time.
     */
    public int durationSeconds = 1;   // 动画播放时长

    // 是否已结束
    public boolean finished = false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            //注册事件
            EventBus.getDefault().register(this);
        }

        initViewModel(PelraLixViewModel.class);
        LayoutInflater layoutInflater = getLayoutInflater();
        bindContent((WaitUploadPhotoActivityBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_dh_wait_upload_photo, null, false));
        binding.setActivity(this);
        StatusBarUtil.setTranslucentStatus(this, binding.mStatusView);

        binding.setLifecycleOwner(this);

        // The tip image is shown only the first time: the key defaults to true when absent and is
        // stored as false right after.
        if (MMKV.defaultMMKV().decodeBool("isWaitFirst", true)) {
            binding.mIvTips.setVisibility(View.VISIBLE);
            MMKV.defaultMMKV().encode("isWaitFirst", false);
        }
        DHIntentParams params = getIntent().getParcelableExtra("params");

        // 加载图片
        String path = params.user_img;
        // A user_img beginning with http is loaded as a URL; otherwise the image comes from the
        // local file at params.path.
        if (path.startsWith("http")) {
            ImageLoader.loadUrl(this, path, binding.mIfvPrePhoto);
        } else {
            ImageLoader.loadFile(this, new File(params.path), binding.mIfvPrePhoto);
        }

        durationSeconds = params.duration;
        binding.mProgress.setShowSpeed(false);

        dotsHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Static, with a weak reference, so queued progress messages do not keep the activity
     * reachable after it is destroyed.
     */
    public static class ProgressHandler extends Handler {
        public WeakReference<DHWaitUploadPhotoActivity> activityRef;

        public ProgressHandler(DHWaitUploadPhotoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            DHWaitUploadPhotoActivity activity = activityRef.get();
            if (activity != null) {
                // With durationSeconds 30, each step is 300 ms, and at progress 40 the remaining
                // time is (30000 - 40 * 300) / 1000 = 18 s. Above 90 the estimate is replaced by a
                // random 2 to 6 s.
                long delayMillis = activity.durationSeconds * 1000L / 100;
                int remainingTime = (int) (activity.durationSeconds * 1000 - activity.progress * delayMillis) / 1000;
                if (activity.progress > 90) {
                    remainingTime = new Random().nextInt(5) + 2;
                }

                // Progress 99 is the last value: the polling thread starts here, and because
                // msg.what is then 99, no further advance is scheduled.
                if (activity.progress == 99) {
                    new Thread(new WaitUploadPollingRunnable(activity)).start();
                }

                String countDownString = activity.getResources().getString(R.string.dh_ai_making_tips, remainingTime);
                activity.binding.mTvTips.setText(countDownString);

                if (msg.what < 99) {
                    advanceProgress(activity);
                }
            }
        }
    }

    /**
     * Runs before progress begins. dotIndex 1, 2 and 3 show the loading text with one, two and
     * three dots a second apart. At 4 it restarts the progress view's fill runnable and makes the
     * first advance, without rescheduling itself.
     */
    public class LoadingDotsHandler extends Handler {
        public WeakReference<DHWaitUploadPhotoActivity> activityRef;
        public int dotIndex = 1;   // 记录当前的点数

        public LoadingDotsHandler(DHWaitUploadPhotoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            DHWaitUploadPhotoActivity activity = this.activityRef.get();
            if (activity != null) {
                if (dotIndex == 4) {
                    WaitProgressView progressView = activity.binding.mProgress;
                    // Removing before posting keeps a single fill runnable queued.
                    progressView.fillHandler.removeCallbacks(progressView.fillRunnable);
                    progressView.fillHandler.post(progressView.fillRunnable);
                    advanceProgress(activity);
                } else {
                    String baseText = activity.getResources().getString(R.string.dh_ai_loading_res);
                    String loadingText = null;
                    if (dotIndex == 1) {
                        loadingText = baseText + ".";
                    } else if (dotIndex == 2) {
                        loadingText = baseText + "..";
                    } else {
                        loadingText = baseText + "...";
                    }

                    activity.binding.mTvTips.setText(loadingText);
                    dotIndex++;

                    sendEmptyMessageDelayed(1, 1000);
                }
            }
        }

        
    }

    public static void setStatusText(DHWaitUploadPhotoActivity activity, String text) {
        activity.binding.mTvTips.setText(text);
    }

    /**
     * Increments progress and shows it, then schedules the next ProgressHandler message with what
     * equal to the new value. Up to 90 the delay scales with durationSeconds; beyond it each step
     * takes 1 s, so 91 to the polling start at 99 takes about 9 s.
     */
    public static void advanceProgress(DHWaitUploadPhotoActivity activity) {

        activity.progress++;
        activity.binding.mProgress.setProgress(activity.progress);
        activity.binding.mTvPercentage.setText(activity.progress + "%");

        if (activity.progress <= 90) {
            long delayMillis = activity.durationSeconds * 1000L / 100;
            activity.progressHandler.sendEmptyMessageDelayed(activity.progress, delayMillis);
        } else {
            long delayMillis = 1000;   // 在每个区间内间隔一定的时间再刷新
            activity.progressHandler.sendEmptyMessageDelayed(activity.progress, delayMillis);
        }
    }

    public int progress = 0;
    /**
     * Created during construction, so both handlers attach to the looper of the thread that
     * constructs the activity.
     */
    public ProgressHandler progressHandler = new ProgressHandler(this);
    public LoadingDotsHandler dotsHandler = new LoadingDotsHandler(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the screen finished, clears pending messages of both handlers, and stops the
        // progress view's fill and shimmer runnables so nothing updates the destroyed views.
        finished = true;
        dotsHandler.removeCallbacksAndMessages(null);
        progressHandler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        WaitProgressView progressView = binding.mProgress;
        progressView.paused = true;
        progressView.fillHandler.removeCallbacks(progressView.fillRunnable);
        progressView.shimmerHandler.removeCallbacks(progressView.shimmerRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskResultEvent(TaskResultBean bean) {
        // Status 3 opens the result screen through an implicit intent with the task id as a string
        // and orgType 1, then finishes. Status 5 shows FailureDialog with the bean's image. Any
        // other status is ignored.
        if (bean.getStatus() == 3) {
            finished = true;
            Intent intent = new Intent("com.talvoria.aiface.ushow.aiResult");
            intent.putExtra("id", bean.getTask_id() + "");
            intent.putExtra("orgType", 1);
            startActivity(intent);
            finish();
        }else if (bean.getStatus() == 5) {
            finished = true;
            FailureDialog commonDialog = new FailureDialog(this, bean.getImg());
            commonDialog.listener = new FailureDialog.PicFailureListener(){};
            commonDialog.show();
        }
    }

}
