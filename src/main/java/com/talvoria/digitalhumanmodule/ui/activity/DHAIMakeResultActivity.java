/*
 * Plays a result video in a loop on a surface texture, pausing or resuming on taps, with the
 * window marked secure. When the video view's surface is created, the callback set up in onCreate
 * prepares the VideoPlayer, attaches prepared and error listeners, builds the tap detector and
 * requests task info for the intent's id through TaskInfoObserver. Observers on the ViewModel's
 * resultVideoData and makeResultData handle the data those requests produce. Lifecycle callbacks
 * pause playback on pause, resume it on resume, and stop and release the underlying player on
 * destroy. SaveHandler closes the loading dialog and shows a save toast whenever it gets a
 * message.
 */
package com.talvoria.digitalhumanmodule.ui.activity;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.common.StatusBarUtil;
import app.pelralix.PelraLixViewModel;
import viewmodel.TaskInfoObserver;

import app.utils.LoadingDialogManager;
import app.utils.VideoPlayer;

import com.marvhong.videoeffect.IVideoSurface;
import com.talvoria.libbase.base.BaseActivity;
import com.tyginc.ushowface.R;

import toast.ToastUtils;

import pelralix.callback.ResultVideoObserver;
import pelralix.callback.SettingsDialogListener;
import pelralix.callback.VideoErrorListener;
import pelralix.callback.VideoPreparedListener;
import pelralix.databinding.DHAIMakeResultActivityBase;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import alert.AlertDialogBuilder;

public class DHAIMakeResultActivity extends BaseActivity<PelraLixViewModel, DHAIMakeResultActivityBase> {
    public static final int DEFAULT_VALUE = 0;
    public VideoPlayer player;
    public GestureDetector gestureDetector;
    /**
     * Built during field initialisation on the main thread, so the implicit Handler() constructor
     * binds it to the main Looper.
     */
    public DHAIMakeResultActivity.SaveHandler handler = new DHAIMakeResultActivity.SaveHandler(this);
    public String statusText = "";

    /**
     * Each message, whatever its contents, closes the loading dialog and shows a fixed toast.
     */
    public class SaveHandler extends Handler {
        public SaveHandler(DHAIMakeResultActivity activity) {
            new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();

            ToastUtils.show("保存成功");
        }
    }

    // 显示确定弹窗
    public static void showConfirmDialog(DHAIMakeResultActivity activity, String message) {
        SettingsDialogListener listener = new SettingsDialogListener(activity);
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
        dialog.title = null;
        dialog.message = message;
        dialog.cancelText = null;
        dialog.cancelListener = null;
        dialog.confirmText = "前往";
        dialog.confirmListener = listener;
        dialog.singleButton = false;
        dialog.paddingHorizontal = 0;
        dialog.paddingTop = 0;
        dialog.paddingBottom = 0;
        dialog.cancelable = false;
        dialog.closeText = "知道了";
        dialog.cancelColor = 0;
        dialog.messageTextSize = 0;
        dialog.titleSize = 0;
        dialog.confirmSize = 0;
        dialog.cancelSize = 0;
        dialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); // 禁止截屏和录屏

        // 初始化ViewModel
        initViewModel(PelraLixViewModel.class);
        // 初始化视图
        bindContent((DHAIMakeResultActivityBase) DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.activity_dh_ai_make_result, null, false));
        binding.setActivity(this);
        StatusBarUtil.setTranslucentStatus(this, binding.statusView);
        binding.setLifecycleOwner(this);

        player = new VideoPlayer();
        // Everything that needs the player waits for this callback, because the player can only be
        // set up once the surface texture exists.
        binding.videoView.init(new IVideoSurface() {
            @Override
            public void onCreated(SurfaceTexture surfaceTexture) {
                player.init(surfaceTexture, false);
                // Looping is set so the result video replays without end until paused.
                player.player.setLooping(true);
                player.player.setOnPreparedListener(new VideoPreparedListener(DHAIMakeResultActivity.this));
                player.player.setOnErrorListener(new VideoErrorListener(DHAIMakeResultActivity.this));
                // The detector exists only from here on; onTouchEvent falls back to the default
                // handling until then.
                gestureDetector = new GestureDetector(DHAIMakeResultActivity.this, new TapGestureListener(DHAIMakeResultActivity.this));
                // The task id comes from the intent extra "id" and is sent as the single entry of
                // the encoded parameter map.
                String id = getIntent().getStringExtra("id");
                HashMap map = new HashMap<>();
                map.put("id", id);
                // The request runs on the IO scheduler, results are handled on the main thread,
                // and the subscription is stored in the ViewModel's disposables.
                Disposable disposable = (Disposable) viewModel.apiService.getTaskInfo(viewModel.encodeParams(map))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new TaskInfoObserver(viewModel));
                viewModel.disposables.add(disposable);
            }
        });

        // Both observers are bound to this activity's lifecycle, so they stop getting updates once
        // it is destroyed.
        viewModel.resultVideoData.observe(this, new ResultVideoObserver(this));
        viewModel.makeResultData.observe(this, new MakeResultObserver(this));
    }

    @Override
    public void toast(String s) {
        ToastUtils.show(s);
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
    }

    @Override
    public void onError(String e) {
        ToastUtils.show(e);
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the screen leaves the foreground; onResume starts it again.
        player.pause();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onResume() {
        super.onResume();
        player.play();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and the reset to null keep the stop and release from running twice on the
        // same player.
        if (player.player != null) {
            player.player.stop();
            player.player.release();
            player.player = null;
        }
    }

    /**
     * Holds the activity through a WeakReference so the detector does not keep the activity alive.
     */
    public static class TapGestureListener implements GestureDetector.OnGestureListener {
        public WeakReference<DHAIMakeResultActivity> activityRef;
        public TapGestureListener(DHAIMakeResultActivity activity) {
            activityRef = new WeakReference<DHAIMakeResultActivity>(activity);
        }
        @Override
        public boolean onDown(MotionEvent e) {
            // Leaves the down event unconsumed; taps are handled only in onSingleTapUp.
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The reference may already be cleared, in which case the tap is ignored.
            DHAIMakeResultActivity activity = activityRef.get();
            if (activity != null) {
                if (activity.player.player.isPlaying()) { // 如果正在播放就显示暂停图标并暂停，否则隐藏暂停图标并播放
                    activity.binding.playIcon.setVisibility(View.VISIBLE);
                    activity.player.pause();
                } else {
                    activity.binding.playIcon.setVisibility(View.GONE);
                    activity.player.play();
                }
            }
            // Returns false even after toggling playback, so the tap is not reported as consumed.
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches not taken by a child view go to the tap detector once the surface has created it.
        if (gestureDetector == null) {
            return super.onTouchEvent(event);
        }
        return gestureDetector.onTouchEvent(event);
    }
}
