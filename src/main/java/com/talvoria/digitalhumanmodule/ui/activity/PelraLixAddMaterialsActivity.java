/*
 * Runs the add-materials screen of the digital-human feature. The user supplies a photo that is
 * picked or shot and then cropped, picks and trims audio or types text with a chosen voice,
 * previews a demo video, and posts the task. onCreate wires the views, one audio player, the voice
 * and demo adapters, four activity-result launchers and the view-model observers; those separately
 * defined callbacks receive this activity and drive most reactions. The clip range in clipStartMs
 * and clipEndMs is shared state: the seek bar writes it, togglePlayback and ProgressChecker keep
 * playback inside it, and cropAudio trims to it. Nested handlers and the runnable hold the
 * activity weakly; onDestroy clears their queue and releases the player, and postVoiceTask sends
 * what intentParams has gathered.
 */
package com.talvoria.digitalhumanmodule.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import pelralix.callback.AddMaterialsDelegate;
import pelralix.callback.AddMaterialsVoiceObserver;
import pelralix.callback.AlbumPickResultCallback;
import pelralix.callback.CropResultCallback2;
import pelralix.callback.CutRangeObserver;
import pelralix.callback.FetchObserverWrapper;
import pelralix.callback.FinishClickListener;
import pelralix.callback.GestureTouchListener2;
import pelralix.callback.HideOnScrollListener;
import pelralix.callback.LoadingObserverWrapper;
import pelralix.callback.LoopPlaybackCompletionListener;
import pelralix.callback.MediaErrorListener;
import pelralix.callback.MediaSeekCompleteListener;
import pelralix.callback.OssBeanObserver;
import pelralix.callback.OutFilePathCallback;
import pelralix.callback.PreparedNoOpListener;
import pelralix.callback.SelectAllClickListener;
import pelralix.callback.SettingsDialogClickListener;
import pelralix.callback.TaskResultObserver;
import pelralix.callback.TipsDialogObserver;
import pelralix.callback.VoiceDeleteObserver;
import pelralix.callback.VoiceFileImportCallback;
import pelralix.callback.VoiceItemClickListener;
import pelralix.callback.VoiceListUpdateObserver;
import pelralix.callback.VoicePlaybackCompletionListener;
import pelralix.callback.WordCounterTextWatcher;

import com.luck.picture.lib.entity.LocalMedia;
import com.talvoria.digitalhumanmodule.event.VoiceItemPlayEvent;
import com.talvoria.digitalhumanmodule.model.DHIntentParams;
import com.talvoria.digitalhumanmodule.model.DHOSSBean;
import com.talvoria.digitalhumanmodule.model.VoiceDemoBean;
import com.talvoria.digitalhumanmodule.model.VoiceItemBean;
import com.talvoria.digitalhumanmodule.ui.dialog.DHExampleDialog;
import com.talvoria.libbase.base.BaseActivity;
import com.talvoria.libbase.view.CutRangeSeekBar;
import com.tyginc.ushowface.R;

import app.common.ImageLoader;
import app.common.LocaleUtil;
import app.common.MediaUtils;
import app.common.ScreenUtil;
import app.common.StatusBarUtil;

import androidx.activity.result.contract.ActivityResultContracts;

import pelralix.databinding.AddMaterialsActivityBinding;

import decoration.GridSpaceDecoration;

import alert.AlertDialogBuilder;

import app.pelralix.PelraLixViewModel;
import pelralix.VoiceDemoObserver;
import pelralix.VoiceTaskObserver;

import app.dubbing.DubPersonAdapter;
import app.dubbing.VoiceDemoAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.permission.PermissionRequester;

import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnCallbackListener;

import app.cast.TimeFormatter;

import toast.ToastUtils;

import app.utils.LoadingDialogManager;
import app.utils.VideoPlayer;

import video2.VideoTrimmer;

/**数字人-添加素材页面*/
public class PelraLixAddMaterialsActivity extends BaseActivity<PelraLixViewModel, AddMaterialsActivityBinding> {
    public boolean isVoiceSelected = false;
    /**当前选中的文件列表*/
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**照片选择器*/
    public ActivityResultLauncher<Intent> photoPickLauncher = null;
    /**照片裁剪*/
    public ActivityResultLauncher<Intent> cropLauncher = null;
    /**相机拍照*/
    public ActivityResultLauncher<Intent> cameraLauncher = null;
    /**声音文件列表选择器*/
    public ActivityResultLauncher<Intent> audioListLauncher = null;
    /*声音列表适配器*/
    public DubPersonAdapter voiceAdapter = new DubPersonAdapter();
    /**风格选中列表适配器*/
    public VoiceDemoAdapter demoAdapter = new VoiceDemoAdapter(this);
    /**音频截取控件*/
    public CutRangeSeekBar cutSeekBar;
    /**开始时间值*/
    public long clipStartMs;
    /**结束时间值*/
    public long clipEndMs;
    /**音频播放器*/
    public VideoPlayer audioPlayer;
    /**示例音频的下载地址*/
    public String demoAudioUrl = "";
    public VoiceDemoBean demoBean;
    public String pendingMessage = "";
    /**当前选中的视频Demo*/
    public VoiceDemoBean currentDemo = null;
    /**定义音频播放Handler*/
    public AudioPlayHandler audioHandler = new AudioPlayHandler(this);
    /**OSS上传参数*/
    public DHOSSBean ossBean;
    /**接口最终的数据参数*/
    public DHIntentParams intentParams = new DHIntentParams();
    /**定义截取音频时，控制最大和最小值(单位：ms)*/
    public long maxClipMs = 20*1000;
    /**
     * Position in the incoming voice list that starts selected; index 0 is the first voice from
     * the intent, ahead of the appended "更多" entry.
     */
    public final static int DEFAULT_INDEX = 0;
    public long minClipMs = 5*1000;
    /**音频总时长 单位ms*/
    public long totalDurationMs = 0;
    /**记录原音频*/
    public String sourcePath = "";
    /**
     * Starts true; cropAudio clears it, together with audioModified, once a trimmed clip is
     * produced and handed to upload.
     */
    public boolean useOriginalAudio = true;
    public boolean audioModified = false;
    /**最大字符串输入限制*/
    public int maxWord = 100;
    /**上传的素材类型描述*/
    public String mediaTypeLabel = "照片";
    /** Text with a dubbing voice (type 2) rather than recorded audio (type 1). */
    public boolean audioMode = false;
    /** A submit waits for the photo's upload before it goes on. */
    public boolean uploadingPhoto = false;
    /** A cropped photo is uploading, or has been uploaded. */
    public boolean uploading = false;
    public boolean uploaded = false;
    /** A voice demo was played, so the end of playback resets the voice list's play states. */
    public boolean playingAll = false;

    /**防止事件穿透*/
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Down and move ask the parent not to intercept, so a scrolling container does not take
        // the drag from this view; up hands interception back. Returning false leaves the event
        // for the view's own handling.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        }
    };
    /**定义滑动视图变化的监听*/
    public final CutRangeSeekBar.OnRangeSeekBarChangeListener seekBarListener = new CutRangeSeekBar.OnRangeSeekBarChangeListener() {
        // Keeps the clip range in milliseconds and both labels in step with the bar. Example: left
        // 3000 and right 15500 give (15500 - 3000) / 1000 = 12 whole seconds, shown as "12s" in
        // the bar's centre.
        @Override
        public void onRangeChanged(CutRangeSeekBar view, long newLeft, long newRight, int type, boolean fromUser, CutRangeSeekBar.Thumb thumb) {
            clipStartMs = newLeft;
            clipEndMs = newRight;

            long curSecond = (clipEndMs - clipStartMs) / 1000;
            cutSeekBar.setCenterText(curSecond + "s");
            //更新可选时长
            String strSelectCurTime = TimeFormatter.formatSeconds(curSecond);
            // Integer division drops the fractional second of the total, just as it does for the
            // selected length above.
            String strSelectMaxTime = TimeFormatter.formatSeconds(totalDurationMs / 1000);
            String strText = String.format("%s/%s", strSelectCurTime, strSelectMaxTime);
            binding.mTvTip.setText(strText);
            // Type 0 stops the audio; type 2 moves playback to the thumb being dragged, start or
            // end; type 1 rewinds to the clip start and schedules a delayed toggle.
            switch (type) {
                case 0:
                    setPlayingState(false);
                    break;
                case 2:
                    long seekMs;
                    if (thumb == CutRangeSeekBar.Thumb.MIN) {
                        seekMs = clipStartMs;
                    } else {
                        seekMs = clipEndMs;
                    }
                    audioPlayer.seekTo((int) seekMs);
                    break;
                case 1:
                    audioPlayer.seekTo((int) clipStartMs);
                    // Clearing every pending message before posting restarts the 1.5 s wait on
                    // each such change, so only the last change in a quick series toggles
                    // playback.
                    toggleHandler.removeMessages(1);
                    toggleHandler.removeCallbacksAndMessages(null);
                    toggleHandler.sendEmptyMessageDelayed(1, 1500);
                    break;
                default:
                    break;
            }
        }
    };

    /**处理循环进度条更新的特性*/
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted on uiHandler by togglePlayback; it re-posts itself each second until playback passes
     * clipEndMs.
     */
    public ProgressChecker progressChecker = new ProgressChecker(this);
    /**音频自动播放和停止*/
    public PlaybackToggleHandler toggleHandler = new PlaybackToggleHandler(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration check stops a second register call on the same instance, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewModel(PelraLixViewModel.class);
        bindContent(AddMaterialsActivityBinding.inflate(getLayoutInflater()));
        // Passing the activity to the binding lets layout expressions call its public methods and
        // read its fields.
        binding.setActivity(this);
        StatusBarUtil.setTranslucentStatus(this, binding.mVBottom);
        binding.setLifecycleOwner(this);

        binding.mToolbar.setTitle(getResources().getString(R.string.dh_add_materials_title));
        /**工具栏按钮点击事件*/
        binding.mToolbar.setLeftListener(new FinishClickListener(this));
        // 按语言适配图标
        String appLanguage = LocaleUtil.getAppLanguage();
        // Only zh_TW and en have their own image sets; any other language uses the default images.
        if (TextUtils.equals("zh_TW", appLanguage)) {
            binding.mIvIcon5.setImageResource(R.mipmap.tw_img_sel_photo);
            binding.mIvCover.setImageResource(R.mipmap.tw_img_add_audio);
            binding.mIvIcon2.setImageResource(R.mipmap.tw_img_sel_dub_persion);
            binding.mIvIcon3.setImageResource(R.mipmap.tw_img_long_press_del);
        } else if (TextUtils.equals("en", appLanguage)) {
            binding.mIvIcon5.setImageResource(R.mipmap.en_img_sel_photo);
            binding.mIvCover.setImageResource(R.mipmap.en_img_add_audio);
            binding.mIvIcon2.setImageResource(R.mipmap.en_img_sel_dub_persion);
            binding.mIvIcon3.setImageResource(R.mipmap.en_img_long_press_del);
        } else {
            binding.mIvIcon5.setImageResource(R.mipmap.img_sel_photo);
            binding.mIvCover.setImageResource(R.mipmap.img_add_audio);
            binding.mIvIcon2.setImageResource(R.mipmap.img_sel_dub_persion);
            binding.mIvIcon3.setImageResource(R.mipmap.img_long_press_del);
        }

        // 初始化音频播放器
        audioPlayer = new VideoPlayer();
        audioPlayer.init(null, true);
        // 准备完成监听
        audioPlayer.player.setOnPreparedListener(new PreparedNoOpListener(this));
        // 设置播放错误监听
        audioPlayer.player.setOnErrorListener(new MediaErrorListener(this));
        //支持快进和快退
        audioPlayer.player.setOnSeekCompleteListener(new MediaSeekCompleteListener(this));
        // 设置播放完成回调
        audioPlayer.player.setOnCompletionListener(new VoicePlaybackCompletionListener(this));

        // 初始化已选列表
        binding.mRvSelected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.mRvSelected.setAdapter(demoAdapter);
        demoAdapter.listener = new AddMaterialsDelegate(this);

        // 初始化素材库网格
        GridLayoutManager materialsGridLayoutManager = new GridLayoutManager(this, 4);
        binding.mRvMaterials.setLayoutManager(materialsGridLayoutManager);
        // 设置间距
        int itemSpacing = ScreenUtil.dpToPx(this, 20);
        binding.mRvMaterials.addItemDecoration(new GridSpaceDecoration(4, itemSpacing, false));
        // 点击监听
        voiceAdapter.setOnItemClickListener(new VoiceItemClickListener(this));
        // 保存传入的音色数据 "defualtConfig"
        List<VoiceItemBean> voiceItemBeans = getIntent().getParcelableArrayListExtra("defualtConfig");
        if (voiceItemBeans != null) {
            // 更多配置
            VoiceItemBean moreBean = new VoiceItemBean();
            moreBean.setImg("icon_dh_example_more");
            moreBean.setTitle("更多");
            voiceItemBeans.add(moreBean);
            // The size check counts the appended "更多" entry: an empty incoming list becomes size 1
            // and nothing is preselected, while one or more voices make the first voice selected
            // (status 2) and its id the task's voice_id.
            if (voiceItemBeans.size() > 1) {
                // 第一个置为选中
                VoiceItemBean voiceItemBean = voiceItemBeans.get(DEFAULT_INDEX);
                voiceItemBean.setPlayStatus(2);
                intentParams.voice_id = "" + voiceItemBean.getId();
            }
            voiceAdapter.addData(voiceItemBeans);
        }

        // 最大输入字符限制
        maxWord = getIntent().getIntExtra("maxWord", 100);
        InputFilter[] filters = {new InputFilter.LengthFilter(maxWord)};
        binding.mEtInput.setFilters(filters);
        //显示字数统计
        binding.mTvSubmit.setText("0/" + maxWord);
        // 循环播放
        binding.mVvPreview.setOnCompletionListener(new LoopPlaybackCompletionListener(this));
        binding.mRvSelected.setOnScrollListener(new HideOnScrollListener(this));
        // 点击监听
        TapGestureListener mGesture = new TapGestureListener(this);
        GestureDetector mGestureDetector = new GestureDetector(this, mGesture);
        binding.mVvPreview.setOnTouchListener(new GestureTouchListener2(this, mGestureDetector));

        binding.mRvMaterials.setAdapter(voiceAdapter);
        //照片选择器回调
        photoPickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AlbumPickResultCallback(this));
        //裁剪图片器回调
        cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CropResultCallback2(this));
        //相机录制等回调
        cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new OutFilePathCallback(this));
        //声音文件列表选择器回调
        audioListLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new VoiceFileImportCallback(this));

        // These observers are tied to this lifecycle, so they receive updates only while the
        // screen is at least started and are removed when it is destroyed.
        viewModel.ossBeanData.observe(this, new OssBeanObserver(this));
        viewModel.voiceListData.observe(this, new VoiceListUpdateObserver(this));

        //字符输入监听
        binding.mEtInput.addTextChangedListener(new WordCounterTextWatcher(this));
        viewModel.selectAllData.observe(this, new SelectAllClickListener(this));
        viewModel.userData.observe(this, new FetchObserverWrapper(this));
        viewModel.loadingData.observe(this, new LoadingObserverWrapper(this));
        viewModel.selectedVoiceData.observe(this, new AddMaterialsVoiceObserver(this));
        viewModel.voiceDeleteData.observe(this, new VoiceDeleteObserver(this));
        viewModel.cutAudioData.observe(this, new CutRangeObserver(this));
        viewModel.taskResultData.observe(this, new TaskResultObserver(this));
        viewModel.tipsData.observe(this, new TipsDialogObserver(this));

        // Two requests start at once: the voice list through the view model, and the demo list
        // built here from an empty parameter map, handled by VoiceDemoObserver, with its
        // disposable tracked among the model's subscriptions.
        viewModel.requestVoiceList();
        // 获取示例列表
        PelraLixViewModel model = viewModel;
        HashMap map = new HashMap<>();
        Disposable disposable = (Disposable) model.apiService.voiceDemo(model.encodeParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new VoiceDemoObserver(model));
        model.disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The player is stopped, released and nulled; ProgressChecker treats a null player as
        // position 0 rather than calling into a released one.
        if (audioPlayer.player != null) {
            audioPlayer.player.stop();
            audioPlayer.player.release();
            audioPlayer.player = null;
        }
        binding.mVvPreview.stopPlayback();
        // Pending progress polls and delayed toggles are dropped so none of them runs against the
        // destroyed screen.
        uiHandler.removeCallbacks(progressChecker);
        toggleHandler.removeMessages(1);
        toggleHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses both the preview video and the clip audio.
        setPreviewPlaying(false);
        setPlayingState(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceItemPlayEvent(VoiceItemPlayEvent event) {
        VoiceItemBean bean = event.voiceItem;
        bean.getPlayStatus();
        // Status 1 updates the list's states and starts the demo; any other status only pauses the
        // audio player.
        if (bean.getPlayStatus() == 1) {
            // 更新播放状态
            updatePlayStatus(bean);
            // 播放音频
            playVoiceItem(bean);
        } else {
            audioPlayer.pause();
        }
    }

    /**声音接口的错误文案展示*/
    @Override
    public void onError(String text) {
        toast(text);
    }

    @Override
    public void toast(String text) {
        ToastUtils.show(text);
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
    }

    /**获取示例音频的本地文件*/
    public File audioFile() {
        // The local name derives from demoAudioUrl, so callers set that field first; playVoiceItem
        // does, and AudioPlayHandler checks it still matches when a download ends.
        File dir = new File(MediaUtils.getFilePath(this, "audio"));
        String filename = MediaUtils.getFileName(demoAudioUrl);
        return new File(dir.getPath()+ File.separator + filename);
    }

    /**请求存储权限，授权后打开声音文件列表
    **/
    public void requestAudioPermissionAndPick() {
         // From Android 13 the granular media read permissions replace the storage permission, so
         // the request differs by SDK level; both branches open the audio list on grant and the
         // settings prompt on denial.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //关于存储权限部分适配
            new PermissionRequester(this).request(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Throwable {
                    if (aBoolean) {
                        Intent intent = new Intent(PelraLixAddMaterialsActivity.this, AddAudioListActivity.class);
                        // The picked file comes back through VoiceFileImportCallback, registered
                        // in onCreate.
                        audioListLauncher.launch(intent, null);
                    } else {
                        String grant = getResources().getString(R.string.dh_txt_permissions_camera_store);
                        showMessageDialog(PelraLixAddMaterialsActivity.this, grant);
                    }
                }
            });
        } else {
             new PermissionRequester(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                 @Override
                 public void accept(Boolean aBoolean) throws Throwable {
                     if (aBoolean) {
                         Intent intent = new Intent(PelraLixAddMaterialsActivity.this, AddAudioListActivity.class);
                         audioListLauncher.launch(intent, null);
                     } else {
                         String grant = getResources().getString(R.string.dh_txt_permissions_camera_store);
                         showMessageDialog(PelraLixAddMaterialsActivity.this, grant);
                     }
                 }
             });

        }
    }

    /**
     * Shows a single-message dialog whose confirm button, labelled from dh_txt_go, goes through
     * SettingsDialogClickListener; both permission requests here and PermissionDeniedCallback use
     * it.
     */
    public static void showMessageDialog(PelraLixAddMaterialsActivity addMaterialsActivity, String grant) {
        String goText = addMaterialsActivity.getResources().getString(R.string.dh_txt_go);
        SettingsDialogClickListener settingsListener = new SettingsDialogClickListener(addMaterialsActivity);
        AlertDialogBuilder builder = new AlertDialogBuilder(addMaterialsActivity);
        builder.title = null;
        builder.message = grant;
        builder.cancelText = null;
        builder.cancelListener = null;
        builder.confirmText = goText;
        builder.confirmListener = settingsListener;
        builder.cancelable = true;
        builder.paddingHorizontal = 0;
        builder.paddingTop = 0;
        builder.paddingBottom = 0;
        builder.singleButton = false;
        builder.closeText = "知道了";
        builder.cancelColor = 0;
        builder.messageTextSize = 0;
        builder.titleSize = 0;
        builder.confirmSize = 0;
        builder.cancelSize = 0;
        builder.show();
    }

    /**显示示例弹框
    **/
    public void showExampleDialog() {
        DHExampleDialog dialog = new DHExampleDialog(this);
        dialog.callback = new AddMaterialsListener(this);
        dialog.show();
    }

    /** The example dialog's way back to this screen: its buttons open the album or the camera. */
    public static class AddMaterialsListener implements DHExampleDialog.Callback2 {
        public final PelraLixAddMaterialsActivity activity;

        public AddMaterialsListener(PelraLixAddMaterialsActivity activity) {
            this.activity = activity;
        }
    }

    /** A voice picked in the voice dialog becomes the task's voice, first in the voice list. */
    public void applyVoice(VoiceItemBean voice) {
        // A null voice leaves the current selection and voice_id untouched.
        if (voice == null) {
            return;
        }
        intentParams.voice_id = "" + voice.getId();
        demoAudioUrl = voice.getDemo();
        List<VoiceItemBean> data = voiceAdapter.getData();
        // Walking backwards lets remove(i) run without shifting entries not yet checked, so every
        // copy with the same id goes. Example: [A(7), B(9), C(7)] with a new voice of id 7 becomes
        // [B] and then [V, B].
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).getId() == voice.getId()) {
                data.remove(i);
            }
        }
        data.add(0, voice);
        // Selection is by reference: only the inserted object gets status 2, and every other
        // entry, including the "更多" item, gets 0.
        for (VoiceItemBean bean : data) {
            bean.setPlayStatus(bean == voice ? 2 : 0);
        }
        voiceAdapter.notifyDataSetChanged();
    }

    /**播放/暂停声音文件
     * 控制声音文件的播放和暂停
    **/
    public void togglePlayback() {
        // The preview video is paused first so only the clip audio is heard.
        binding.mVvPreview.pause();
        // Any poll already queued is removed before a new one may be posted, so at most one
        // ProgressChecker chain runs at a time.
        uiHandler.removeCallbacks(progressChecker);
        boolean isPlaying = audioPlayer.player.isPlaying();
        // Stopping rewinds to clipStartMs, so the next play starts from the clip's left edge
        // rather than where it stopped.
        if (isPlaying) {
            setPlayingState(false);
            audioPlayer.seekTo((int) clipStartMs);
        } else {
            setPlayingState(true);
            // Polling starts at once and then repeats every second until the clip end is passed.
            uiHandler.post(progressChecker);
        }
    }

    /**提交任务到服务器*/
    public void postVoiceTask() {
        PelraLixViewModel model = viewModel;
        DHIntentParams params = intentParams;
        int type = params.type;
        String userImg = params.user_img;
        String url = params.url;
        String voiceId = params.voice_id;
        String word = params.word;
        String userMd5 = params.user_md5;
        // type and user_img are always sent; url, voice_id, word and user_md5 only when non-empty,
        // so a text task and an audio task send different sets of keys.
        HashMap map = new HashMap<>();
        map.put("type", "" + type);
        map.put("user_img", userImg);
        if (!TextUtils.isEmpty(url)) {
            map.put("url", url);
        }
        if (!TextUtils.isEmpty(voiceId)) {
            map.put("voice_id", voiceId);
        }
        if (!TextUtils.isEmpty(word)) {
            map.put("word", word);
        }
        if (!TextUtils.isEmpty(userMd5)) {
            map.put("user_md5", userMd5);
        }
        // The response goes to VoiceTaskObserver, and the disposable joins the model's other
        // subscriptions.
        Disposable disposable = (Disposable) model.apiService.voicesPostTask(model.encodeParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new VoiceTaskObserver(model));
        model.disposables.add(disposable);
    }

    /**播放声音文件*/
    public void playAudioFile(String path, boolean playNow) {
        // Resetting comes before setDataSource, which MediaPlayer accepts only in its idle state.
        audioPlayer.reset();
        try {
            MediaPlayer player = audioPlayer.player;
            if (player != null) {
                player.setDataSource(path);
                // prepare is synchronous and blocks the calling thread until the player is ready;
                // both callers pass a path to a local file.
                audioPlayer.player.prepare();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (playNow) {
            audioPlayer.play();
        }
    }

    /**点击声音文件列表播放音频文件
     * **/
    public void playVoiceItem(VoiceItemBean voiceItem) {
        binding.mVvPreview.pause();
        playingAll = true;
        demoAudioUrl = voiceItem.getDemo();
        File file = audioFile();
        // A cached copy plays at once; otherwise the demo is downloaded into the same audio folder
        // that audioFile reads, and the handler plays it when the download finishes.
        if (file.exists()) {
            String audioPath = file.getAbsolutePath();
            playAudioFile(audioPath, true);
        } else {
            String fileUrl = demoAudioUrl;
            File dir = new File(MediaUtils.getFilePath(this, "audio"));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Each download gets its own handler that remembers its URL, so only the download of
            // the item tapped last plays when it finishes.
            AudioPlayHandler downloadHandler = new AudioPlayHandler(this);
            downloadHandler.fileUrl = fileUrl;
            viewModel.downloadFile(fileUrl, dir.getPath(), this, downloadHandler);
        }
    }

    /**设置音频播放和暂停的状态*/
    public void setPlayingState(boolean isPlaying) {
        // The icon on mBtnDelete shows the opposite action: a pause icon while playing, a play
        // icon while stopped.
        if (isPlaying) {
            binding.mBtnDelete.setImageResource(R.mipmap.icon_audio_pause);
            audioPlayer.play();
        } else {
            binding.mBtnDelete.setImageResource(R.mipmap.icon_play_audio);
            audioPlayer.pause();
        }
    }

    /**更新播放的状态*/
    public void updatePlayStatus(VoiceItemBean voice) {
        // Entries sharing the voice's id flip between status 1 and 2, and all others go to 0.
        // Example: statuses [2, 0, 0] with the second item passed become [0, 1, 0]; passing it
        // again gives [0, 2, 0].
        List<VoiceItemBean> _datas = voiceAdapter.getData();
        for (VoiceItemBean voiceBean: _datas) {
            if (voiceBean.getId() == voice.getId()) {
                if (voiceBean.getPlayStatus() == 1) {
                    voiceBean.setPlayStatus(2);
                } else {
                    voiceBean.setPlayStatus(1);
                }
            } else {
                voiceBean.setPlayStatus(0);
            }
        }
        voiceAdapter.notifyDataSetChanged();
    }

    /**音频下载完成后播放*/
    public static class AudioPlayHandler extends Handler {
        /**
         * Held weakly so a pending download message does not keep a finished activity in memory.
         */
        public WeakReference<PelraLixAddMaterialsActivity> activityRef;
        /** URL of the download this handler waits for; null plays the current demo. */
        public String fileUrl = null;
        public AudioPlayHandler(PelraLixAddMaterialsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            PelraLixAddMaterialsActivity activity = activityRef.get();
            // A null fileUrl, as in the audioHandler field, always plays; a download handler plays
            // only while its URL still matches demoAudioUrl. Example: tap voice A, then B before
            // A's download ends; A's handler sees demoAudioUrl set to B and does nothing.
            if (activity != null && (fileUrl == null || TextUtils.equals(fileUrl, activity.demoAudioUrl))) {
                activity.playAudioFile(activity.audioFile().getAbsolutePath(), true);
            }
        }
    }

    /**设置预览播放/暂停状态*/
    public void setPreviewPlaying(boolean play) {
        // Playing hides both overlays so the video shows through; pausing brings the photo back
        // over it.
        if (play) {
            binding.mIvIcon4.setVisibility(View.GONE);
            binding.mIfvPhoto.setVisibility(View.GONE);
            binding.mVvPreview.start();
        } else {
            // The icon shows only when a demo is current and its image is an http address;
            // otherwise, including when currentDemo is null, it stays hidden.
            if (currentDemo != null && currentDemo.getImg().startsWith("http")) {
                binding.mIvIcon4.setVisibility(View.VISIBLE);
            } else {
                binding.mIvIcon4.setVisibility(View.GONE);
            }
            binding.mIfvPhoto.setVisibility(View.VISIBLE);
            binding.mVvPreview.pause();
        }
    }

    /**显示示例信息**/
    public void showDemoInfo(VoiceDemoBean demo) {
        // With a demo, its image loads into mIfvPhoto and both buttons appear; with null, the
        // title shows instead and a background colour is set on mIfvPhoto.
        binding.mIvIcon4.setVisibility(View.GONE);
        if (demo != null) {
            binding.mTvTitle.setVisibility(View.GONE);
            binding.mBtnSecond.setVisibility(View.VISIBLE);
            binding.mBtnPlay.setVisibility(View.VISIBLE);
            ImageLoader.loadUrl(getApplicationContext(), demo.getImg(), binding.mIfvPhoto);
        } else {
            binding.mTvTitle.setVisibility(View.VISIBLE);
            binding.mBtnSecond.setVisibility(View.GONE);
            binding.mBtnPlay.setVisibility(View.GONE);
            binding.mIfvPhoto.setBackgroundColor(ContextCompat.getColor(this, R.color.color_19FFFFFF));
        }
    }

    /**处理循环播放的监听*/
    public static class ProgressChecker implements Runnable {
        public WeakReference<PelraLixAddMaterialsActivity> activityRef;
        public ProgressChecker(PelraLixAddMaterialsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            PelraLixAddMaterialsActivity activity = activityRef.get();
            if (activity != null) {
                // A null player counts as position 0. Example: with clipEndMs 12000, a read of
                // 12400 stops playback, rewinds to clipStartMs and ends the loop, while 11800
                // schedules another check in 1000 ms.
                int current = activity.audioPlayer.player != null ? activity.audioPlayer.player.getCurrentPosition() : 0;
                // Positions are compared in milliseconds. Because of the 1 s polling, up to one
                // extra second may still play past the clip end.
                if (current > activity.clipEndMs) {
                    activity.setPlayingState(false);
                    activity.audioPlayer.seekTo((int) activity.clipStartMs);
                    activity.uiHandler.removeCallbacks(this);
                } else {
                    activity.uiHandler.postDelayed(this, 1000);
                }
            }
        }
    }

    /**创建音频播放自动播放和停止的handle*/
    public static class PlaybackToggleHandler extends Handler {
        public WeakReference<PelraLixAddMaterialsActivity> activityRef;
        public PlaybackToggleHandler(PelraLixAddMaterialsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            PelraLixAddMaterialsActivity activity = activityRef.get();
            // Messages arrive 1.5 s after a type 1 range change from the seek bar; each one flips
            // the clip audio between playing and stopped through togglePlayback.
            if (activity != null) {
                activity.togglePlayback();
            }
        }
    }

    /**处理手势事件*/
    public static class TapGestureListener implements GestureDetector.OnGestureListener {
        /**使用弱引用临时保存当前的Activity*/
        public WeakReference<PelraLixAddMaterialsActivity> activityRef;
        public TapGestureListener(PelraLixAddMaterialsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(@NonNull MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(@NonNull MotionEvent e) {
            // A single tap toggles the preview video and shows the icon only while it is paused;
            // returning false leaves the tap unconsumed.
            PelraLixAddMaterialsActivity activity = activityRef.get();
            if (activity != null) {
                if (activity.binding.mVvPreview.isPlaying()) {
                    activity.binding.mIvIcon4.setVisibility(View.VISIBLE);
                    activity.binding.mVvPreview.pause();
                } else {
                    activity.binding.mIvIcon4.setVisibility(View.GONE);
                    activity.binding.mVvPreview.start();
                }
            }
            return false;
        }

        @Override
        public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(@NonNull MotionEvent e) {
        }

        @Override
        public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

    /**
     * Prepares an empty output file in the crop folder and starts CutPictureActivity with input
     * and output file URIs under the uCrop extra keys; the cropped result arrives in
     * CropResultCallback2.
     */
    public static void cropPicture(PelraLixAddMaterialsActivity activity, String srcImg) {
        File dir = new File(MediaUtils.getFilePath(activity, "crop"));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // Names carry a timestamp to the second, so two crops started within the same second share
        // one file; an existing file is reused rather than created again.
        String newFileName = dir + File.separator + sdf.format(new Date(System.currentTimeMillis()))+".jpg";
        File file = new File(newFileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent cropIntent = new Intent(activity, CutPictureActivity.class);
        cropIntent.putExtra("com.yalantis.ucrop.InputUri", Uri.fromFile(new File(srcImg)));
        cropIntent.putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(file));
        activity.cropLauncher.launch(cropIntent, null);
    }

    /**截取音频并上传*/
    public void cropAudio() {
        // Whole seconds come from integer division. Example: 2500 and 24900 ms give 2 and 24; 22 s
        // exceeds the default limit of 20 from the intent extra "max", so a toast shows and
        // nothing is trimmed.
        long start = clipStartMs / 1000;
        long end = clipEndMs / 1000;
        //校验剪切的音频不能大于最大时长
        int intExtra = getIntent().getIntExtra("max", 20);
        if (((int) (end - start)) > intExtra) {
            //剪切的音频太长
            ToastUtils.show(getResources().getString(R.string.dh_crop_time_tips, intExtra));
            return;
        }
        // 展示截取中...
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(this, getResources().getString(R.string.dh_croping));
        // 裁剪目录路径
        String outputPath = MediaUtils.getFilePath(this, "audioSplit");
        File rootPath = new File(outputPath);
        if (!rootPath.exists()) {
            rootPath.mkdirs();
        }
        // A millisecond timestamp keeps each trimmed file name distinct; the name is appended
        // directly to the folder path returned above.
        outputPath = outputPath + "cut_" + System.currentTimeMillis() +".mp3";
        File cutFile = new File(outputPath);
        if (!cutFile.exists()) {
            try {
                cutFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Trims sourcePath over the whole-second range; onNext receives the path of the trimmed
        // output.
        VideoTrimmer.trimVideo(sourcePath, outputPath, start, end)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        useOriginalAudio = false;
                        audioModified = false;
                        //上传声音文件
                        viewModel.uploadFile(getApplicationContext(), result, "voice", ossBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
                        ToastUtils.show(getResources().getString(R.string.dh_cropt_fail));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**权限被拒绝时弹出提示
    **/
    public class PermissionDeniedCallback implements OnPermissionDeniedListener {
        /**使用弱引用临时保存当前的Activity*/
        public WeakReference<PelraLixAddMaterialsActivity> activityRef;
        public PermissionDeniedCallback(PelraLixAddMaterialsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onDenied(Fragment fragment, String[] deniedPermissions,
                                       int checkedPermissionsNum, OnCallbackListener<Boolean> callback) {
            List<String> permissionsArray= Arrays.asList(deniedPermissions);
            PelraLixAddMaterialsActivity activity = activityRef.get();
            // Camera denial is checked first, so a mix of camera and storage denials shows only
            // the camera message; a denial of other permissions shows nothing, and a cleared
            // activity reference skips the dialog.
            if (permissionsArray.contains(Manifest.permission.CAMERA)) {
                if (activity != null) {
                    String grant = activity.getResources().getString(R.string.dh_txt_permissions_camera);
                    showMessageDialog(activity, grant);
                }
            } else if (permissionsArray.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || permissionsArray.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (activity != null) {
                    String grant = activity.getResources().getString(R.string.dh_txt_permissions_store);
                    showMessageDialog(activity, grant);
                }
            }
        }
    }
}
