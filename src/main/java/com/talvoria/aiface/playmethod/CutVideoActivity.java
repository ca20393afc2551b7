/*
 * Lets the user choose a span of a video file to cut. onCreate reads the duration, rounds it to
 * whole seconds, and sizes a horizontal thumbnail strip and a CutRangeSeekBar so that at most
 * maxCutDurationMs fits one timeline width; a FrameExtractThread fills the strip through
 * AdapterUpdateHandler. The seek bar reports times inside the visible window, and scrollOffsetMs,
 * derived from the strip's pixel scroll, shifts them to video time. Both listeners therefore
 * rewrite selectedStartMs and selectedEndMs, which playbackTicker and the progress icon animation
 * read to loop the span. extractFrames runs the compression task, ViewModel observers handle the
 * upload steps, and CutVideoStatusObserver polls file status through uiHandler.
 */
package com.talvoria.aiface.playmethod;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cast.TimeFormatter;

import com.talvoria.libbase.base.BaseActivity;
import com.talvoria.libbase.view.CutRangeSeekBar;
import com.talvoria.libbase.view.video.model.VideoEditInfo;

import toast.ToastUtils;

import app.common.MediaUtils;
import app.common.ScreenUtil;
import app.common.StatusBarUtil;

import app.utils.LoadingDialogManager;

import appbase.AppContext;

import share.GeometryHelper;

import decoration.TimelineItemDecoration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import app.cutvideo.listeners.CompressResultObserver;
import app.cutvideo.listeners.CutVideoPathObserver;
import app.cutvideo.listeners.LoopPlaybackListener;
import app.cutvideo.listeners.OpenPayObserver;
import app.cutvideo.listeners.PreparedListener;
import app.cutvideo.listeners.TemplateUploadObserver;
import app.cutvideo.listeners.UploadFailObserver;
import app.cutvideo.listeners.UploadFileIdObserver;
import app.cutvideo.listeners.UploadResultObserver;
import app.cutvideo.listeners.VideoCompressTask;

import video2.FrameExtractThread;
import video2.FrameSaver;
import video2.VideoInfoReader;
import video2.VideoTrimmer;

import adapter.ThumbnailAdapter;

import app.databinding.CutVideoBinding;

import app.resource.FileViewModel;

public class CutVideoActivity extends BaseActivity<FileViewModel, CutVideoBinding> {

    /**
     * Horizontal inset of 56 dp on each side of the thumbnail strip, in pixels; the timeline
     * width, the unscrolled-strip check and the progress icon's margin all build on it.
     */
    public static final int SIDE_PADDING = ScreenUtil.dpToPx(AppContext.instance, 56.0F);
    /**
     * Longest span the user may select; onCreate replaces the 20000 ms default with
     * GeometryHelper.limit seconds.
     */
    public long maxCutDurationMs = 20000L;
    /**
     * selectedStartMs and selectedEndMs are absolute video times, meaning the seek bar values plus
     * scrollOffsetMs; the ticker loops playback between them and the progress animation is sized
     * from them.
     */
    public long selectedStartMs;
    public long selectedEndMs;

    public String videoPath;
    public CutRangeSeekBar rangeSeekBar;
    public ThumbnailAdapter thumbAdapter;
    public int timelineWidth;
    public VideoInfoReader metadataReader;
    public long videoDurationMs;
    /**
     * Milliseconds of video per pixel of thumbnail strip, used to turn scroll distance into
     * scrollOffsetMs.
     */
    public float scaleFactor;
    public String frameCacheDir;
    /**
     * Number of thumbnails that fill one timeline width; onCreate sets it to GeometryHelper.limit,
     * so each thumbnail stands for one second of the longest cut.
     */
    public int maxFrameCount = 20;
    public FrameExtractThread frameTask;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Video time hidden to the left of the strip by scrolling; the listeners add it to the seek
     * bar values to get absolute times.
     */
    public long scrollOffsetMs = 0;
    /**
     * Pixel scroll offset at the last movement that passed the touch slop.
     */
    public int lastScrollOffset;
    public boolean scrolling;
    /**
     * True when the last onScrolled movement exceeded touchSlop; a new drag pauses playback only
     * in that case.
     */
    public boolean scrollDriven;
    public int touchSlop;
    public ValueAnimator progressAnimator;
    /**
     * Pixels per millisecond of the selected span on screen, set so that the initial span fills
     * timelineWidth.
     */
    public float pixelsPerMs;
    public String outputPath;
    /** The compressed cut, uploaded as the template's video. */
    public String videoName;
    public String title = "";
    /**
     * Receives what-1 messages from CutVideoStatusObserver, which delays each by 3000 ms, and
     * reloads file info while the file is still processing.
     */
    public WeakActivityHandler uiHandler = new WeakActivityHandler(this);

    /**
     * Holds the activity weakly so a delayed message does not keep a destroyed activity reachable;
     * once the activity is collected, the message is dropped.
     */
    public class WeakActivityHandler extends Handler {
        public WeakReference<CutVideoActivity> activityRef;

        public WeakActivityHandler(CutVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String fileId = (String) msg.obj;
                CutVideoActivity activity = activityRef.get();
                if (activity != null) {
                    activity.viewModel.loadUserFileInfo(fileId);
                }
            }
        }
    }

    /**
     * Of these extras, onCreate reads only videoPath.
     */
    public static void start2(Context context, String url, int type, String uploadFileId, boolean selCover) {
        Intent intent = new Intent(context, CutVideoActivity.class);
        intent.putExtra("videoPath", url);
        intent.putExtra("type", type);
        intent.putExtra("selCover", selCover);
        intent.putExtra("uploadFileId", uploadFileId);
        context.startActivity(intent);
    }

    // Receives extracted frames and appends them to the thumbnail strip
    public static class AdapterUpdateHandler extends Handler {
        public final WeakReference<CutVideoActivity> activityRef;
        public AdapterUpdateHandler(CutVideoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            CutVideoActivity activity = activityRef.get();
            // Frames arrive one per what-0 message. Each is appended and announced with
            // notifyItemInserted so that only the new cell binds; messages that arrive after the
            // activity is collected, or while thumbAdapter is null, are dropped.
            if (activity != null && msg.what == 0) {
                ThumbnailAdapter adapter = activity.thumbAdapter;
                if (adapter != null) {
                    VideoEditInfo info = (VideoEditInfo) msg.obj;
                    adapter.items.add(info);
                    adapter.notifyItemInserted(adapter.items.size() - 1);
                }
            }
        }
    }

    public final CutRangeSeekBar.OnRangeSeekBarChangeListener seekBarListener = new CutRangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeChanged(CutRangeSeekBar bar, long minVal, long maxVal,
                         int eventType, boolean isThumb, CutRangeSeekBar.Thumb thumb) {
            // The seek bar reports times within the visible window, and adding scrollOffsetMs
            // turns them into video times: with the strip scrolled 10000 ms, thumbs at 2000 and
            // 8000 select 12000 to 18000.
            selectedStartMs = minVal + scrollOffsetMs;
            selectedEndMs = maxVal + scrollOffsetMs;
            // Type 2 (dragging) previews the start position when the min thumb moves and the end
            // position otherwise. Type 0 pauses playback. Type 1 seeks to the start and shows the
            // span in whole seconds, so 7500 ms shows as 7.
            switch (eventType) {
                case 2:
                    scrolling = true;
                    int target = (int) (thumb == CutRangeSeekBar.Thumb.MIN ? selectedStartMs : selectedEndMs);
                    binding.videoView.seekTo(target);
                    break;
                case 0:
                    scrolling = false;
                    pausePlayback();
                    break;
                case 1:
                    scrolling = false;
                    binding.videoView.seekTo((int) selectedStartMs);
                    binding.timeText.setText(TimeFormatter.formatSeconds((selectedEndMs - selectedStartMs) / 1000));
                    break;
            }
        }
    };

    public final AdapterUpdateHandler adapterHandler = new AdapterUpdateHandler(this);
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrolling = false;
            } else {
                scrolling = true;
                if (scrollDriven) {
                    pausePlayback();
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrolling = false;
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.thumbList.getLayoutManager();
            // The scroll position is rebuilt from the first visible item, assuming every thumbnail
            // shares its width: with 50 px items, item 3 with its left edge at -20 gives 3 × 50 +
            // 20 = 170 px.
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            View firstView = layoutManager.findViewByPosition(firstItem);
            // Horizontal scroll position of the thumbnail strip in pixels
            int scrollOffset = firstView.getWidth() * firstItem - firstView.getLeft();
            // lastScrollOffset is updated only past the slop, so small moves add up against the
            // last accepted position until together they exceed touchSlop.
            int scrollDelta = Math.abs(lastScrollOffset - scrollOffset);
            if (scrollDelta < touchSlop) {
                scrollDriven = false;
                return;
            }
            scrollDriven = true;
            // An offset of -SIDE_PADDING is treated as the unscrolled strip, so the times fall
            // back to the bare seek bar values.
            if (scrollOffset == -SIDE_PADDING) {
                scrollOffsetMs = 0;
                selectedStartMs = rangeSeekBar.getSelectedMinValue();
                selectedEndMs = rangeSeekBar.getSelectedMaxValue();
            } else {
                pausePlayback();
                scrolling = true;
                // Example: with SIDE_PADDING at 168 px, an offset of 332 px and 20 ms per pixel,
                // (168 + 332) × 20 = 10000 ms is hidden to the left, and the selection shifts by
                // that much.
                scrollOffsetMs = (long) (scaleFactor * (SIDE_PADDING + scrollOffset));
                selectedStartMs = rangeSeekBar.getSelectedMinValue() + scrollOffsetMs;
                selectedEndMs = rangeSeekBar.getSelectedMaxValue() + scrollOffsetMs;
                binding.videoView.seekTo((int) selectedStartMs);
            }
            lastScrollOffset = scrollOffset;
        }
    };

    public Handler playbackHandler = new Handler();
    public Runnable playbackTicker = new Runnable() {
        @Override
        public void run() {
            int currentPos = binding.videoView.getCurrentPosition();
            // Position is checked once a second, so playback jumps back to selectedStartMs on the
            // first tick at or past selectedEndMs, and the progress icon restarts from the span's
            // left edge.
            if (currentPos >= selectedEndMs) {
                binding.videoView.seekTo((int) selectedStartMs);
                binding.thumbIcon.clearAnimation();
                if (progressAnimator != null && progressAnimator.isRunning()) progressAnimator.cancel();
                startProgressAnimation();
            }
            // Re-posts itself, so a single post keeps the ticker running until pausePlayback or
            // onDestroy removes it.
            playbackHandler.postDelayed(playbackTicker, 1000);
        }
    };

    /**
     * Runs VideoCompressTask on the given video into the ai_cut_video directory on a new thread
     * and delivers its result to CompressResultObserver on the main thread; the directory is
     * created first if it is absent.
     */
    public static void extractFrames(CutVideoActivity activity, String videoPath) {
        String outputDir = MediaUtils.getFilePath(activity, "ai_cut_video");
        File dir = new File(outputDir);
        if (!dir.exists()) dir.mkdirs();
        Observable.create(new VideoCompressTask(activity, videoPath, outputDir))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompressResultObserver(activity));
    }

    /**
     * Has the same effect as a what-1 message on uiHandler, but without the delay.
     */
    public static void submitUpload(CutVideoActivity activity, String fileId) {
        activity.viewModel.loadUserFileInfo(fileId);
    }

    public final void startProgressAnimation() {
        if (binding.thumbIcon.getVisibility() == View.GONE) {
            binding.thumbIcon.setVisibility(View.VISIBLE);
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.thumbIcon.getLayoutParams();
        ScreenUtil.dpToPx(this, 20.0F);
        // Margins are pixel positions of the span inside the visible window: at 0.05 px/ms with
        // SIDE_PADDING 168, a span of 12000 to 18000 ms under a 10000 ms offset animates from 268
        // to 568 px.
        int startMargin = (int) ((selectedStartMs - scrollOffsetMs) * pixelsPerMs + SIDE_PADDING);
        int endMargin = (int) ((selectedEndMs - scrollOffsetMs) * pixelsPerMs + SIDE_PADDING);
        progressAnimator = ValueAnimator.ofInt(startMargin, endMargin);
        // The offsets cancel, so the icon crosses the span in exactly the span's length, 6000 ms
        // in the example, which matches real playback speed.
        long duration = selectedEndMs - scrollOffsetMs - (selectedStartMs - scrollOffsetMs);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The same params object is changed and reapplied on each frame to move the icon.
                params.leftMargin = (int) valueAnimator.getAnimatedValue();
                binding.thumbIcon.setLayoutParams(params);
            }
        });
        progressAnimator.start();
    }

    /**
     * Used by seek bar event type 0, by strip scrolling and by onPause; the ticker is removed only
     * if the video was playing.
     */
    public final void pausePlayback() {
        scrolling = false;
        if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
            playbackHandler.removeCallbacks(playbackTicker);
        }
        if (binding.thumbIcon.getVisibility() == View.VISIBLE) {
            binding.thumbIcon.setVisibility(View.GONE);
        }
        binding.thumbIcon.clearAnimation();
        if (progressAnimator != null && progressAnimator.isRunning()) progressAnimator.cancel();
    }

    public final void resumePlayback() {
        binding.videoView.start();
        binding.thumbIcon.clearAnimation();
        if (progressAnimator != null && progressAnimator.isRunning()) progressAnimator.cancel();
        startProgressAnimation();
        // Removing the ticker before posting it keeps a single ticker chain alive however often
        // this method is called.
        playbackHandler.removeCallbacks(playbackTicker);
        playbackHandler.post(playbackTicker);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(FileViewModel.class);
        bindContent(CutVideoBinding.inflate(getLayoutInflater()));
        binding.setActivity(this);
        StatusBarUtil.setTranslucentStatus(this, binding.divider);
        binding.setLifecycleOwner(this);
        maxCutDurationMs = GeometryHelper.limit * 1000L;
        maxFrameCount = GeometryHelper.limit;
        videoPath = getIntent().getStringExtra("videoPath");
        try {
            metadataReader = new VideoInfoReader(videoPath);
            // The duration is truncated to seconds and the title shows one more, so a 7500 ms
            // video shows 8; if reading fails, timelineWidth stays 0 and metadataReader may stay
            // null.
            long durationSec = Long.valueOf(metadataReader.getDuration()) / 1000;
            binding.titleText.setText(TimeFormatter.formatSeconds(durationSec + 1));
            timelineWidth = ScreenUtil.getScreenWidth(this) - SIDE_PADDING * 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewConfiguration viewConfig = ViewConfiguration.get(this);
        touchSlop = viewConfig.getScaledTouchSlop();
        // The duration is read on a new thread and handled on the main thread; the subscription
        // goes into disposables, which onDestroy clears.
        io.reactivex.rxjava3.core.Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
                if (metadataReader != null) {
                    emitter.onNext(metadataReader.getDuration());
                } else {
                    emitter.onNext("0");
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull Object duration) {
                if (metadataReader != null) {
                    // The emitted value is not used; the duration is read again here.
                    videoDurationMs = Long.valueOf(metadataReader.getDuration());
                    float exactSec = (videoDurationMs / 1000f);
                    BigDecimal bigDecimal = new BigDecimal(exactSec);
                    // Rounded half up to whole seconds: 7500 ms gives 7.5 s and becomes 8000 ms,
                    // while 7400 ms becomes 7000 ms.
                    BigDecimal roundedSec = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
                    videoDurationMs = roundedSec.intValue() * 1000;
                    boolean truncated = videoDurationMs > maxCutDurationMs;
                    int visibleStart;
                    int visibleEnd;
                    if (!truncated) {
                        visibleStart = maxFrameCount;
                        visibleEnd = timelineWidth;
                    } else {
                        // A video longer than the limit gets proportionally more frames and
                        // pixels: 60000 ms with a 20000 ms limit and 20 frames gives 60 frames,
                        // and a 1000 px timeline gives 50 × 60 = 3000 px of strip.
                        visibleStart = (int) ((videoDurationMs * 1.0f / (maxCutDurationMs * 1.0f)) * maxFrameCount);
                        visibleEnd = timelineWidth / maxFrameCount * visibleStart;
                    }
                    // The seek bar covers at most one timeline width's worth of time, so longer
                    // videos are reached by scrolling the strip.
                    long displayedMax = truncated ? maxCutDurationMs : videoDurationMs;
                    binding.timeText.setText(TimeFormatter.formatSeconds(displayedMax / 1000));
                    binding.thumbList.addItemDecoration(new TimelineItemDecoration(SIDE_PADDING, visibleStart));
                    if (truncated) {
                        rangeSeekBar = new CutRangeSeekBar(CutVideoActivity.this, 0, maxCutDurationMs);
                        rangeSeekBar.setSelectedMinValue(0L);
                        rangeSeekBar.setSelectedMaxValue(maxCutDurationMs);
                    } else {
                        rangeSeekBar = new CutRangeSeekBar(CutVideoActivity.this, 0, videoDurationMs);
                        rangeSeekBar.setSelectedMinValue(0L);
                        rangeSeekBar.setSelectedMaxValue(videoDurationMs);
                    }
                    // A selection cannot shrink below 3000 ms.
                    rangeSeekBar.setMin_cut_time(3000L);
                    rangeSeekBar.setNotifyWhileDragging(true);
                    rangeSeekBar.setOnRangeSeekBarChangeListener(seekBarListener);
                    binding.controlsLayout.addView(rangeSeekBar);
                    // Video milliseconds per strip pixel: 60000 ms over 3000 px is 20 ms/px, and
                    // for a short video it is the duration over timelineWidth.
                    scaleFactor = 1.0f * videoDurationMs / visibleEnd * 1.0f;
                    frameCacheDir = VideoTrimmer.getThumbCacheDir(CutVideoActivity.this);
                    int thumbWidth = timelineWidth / maxFrameCount;
                    int thumbHeight = ScreenUtil.dpToPx(CutVideoActivity.this, 62.0F);
                    // Thumbnail width equals the adapter's item width, so the strip is
                    // visibleStart items long and scaleFactor matches it.
                    frameTask = new FrameExtractThread(
                            thumbWidth, thumbHeight, adapterHandler, videoPath, frameCacheDir,
                            0, videoDurationMs, visibleStart);
                    frameTask.start();
                    selectedStartMs = 0;
                    selectedEndMs = truncated ? maxCutDurationMs : videoDurationMs;
                    // The initial span fills the timeline: 1000 px over 20000 ms is 0.05 px/ms.
                    pixelsPerMs = timelineWidth * 1.0f / (selectedEndMs - selectedStartMs);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.thumbList.setLayoutManager(layoutManager);
        // The same width as the extracted frames, timelineWidth divided by maxFrameCount.
        int itemWidth = timelineWidth / maxFrameCount;
        thumbAdapter = new ThumbnailAdapter(this, itemWidth);
        binding.thumbList.setAdapter(thumbAdapter);
        binding.thumbList.addOnScrollListener(scrollListener);
        binding.videoView.setOnPreparedListener(new PreparedListener(this));
        binding.videoView.setOnCompletionListener(new LoopPlaybackListener(this));
        binding.videoView.setVideoPath(videoPath);
        binding.videoView.start();
        viewModel.imageUploadResult.observe(this, new CutVideoPathObserver(this));
        viewModel.videoUploadResult.observe(this, new UploadResultObserver(this));
        viewModel.uploadedVideo.observe(this, new TemplateUploadObserver(this));
        // fileInfo goes to CutVideoStatusObserver, which polls through uiHandler while the file is
        // processing.
        viewModel.fileInfo.observe(this, new CutVideoStatusObserver(this));
        viewModel.postResult.observe(this, new UploadFileIdObserver(this));
        viewModel.checkResult.observe(this, new OpenPayObserver(this));
        viewModel.uploadFailure.observe(this, new UploadFailObserver(this));
    }

    @Override
    public void onDestroy() {
        // Teardown stops the animation and playback, releases the retriever, flags the frame saver
        // as cancelled, drops pending work on both handlers (which also ends the ticker), deletes
        // the thumbnail cache and disposes the duration subscription.
        if (progressAnimator != null) progressAnimator.cancel();
        binding.videoView.stopPlayback();
        if (metadataReader != null) {
            MediaMetadataRetriever retriever = metadataReader.retriever;
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (frameTask != null) {
            FrameSaver saver = frameTask.saver;
            if (saver != null) saver.cancelled = true;
        }
        binding.thumbList.removeOnScrollListener(scrollListener);
        adapterHandler.removeCallbacksAndMessages(null);
        playbackHandler.removeCallbacksAndMessages(null);
        String cacheDir = VideoTrimmer.getThumbCacheDir(this);
        if (!TextUtils.isEmpty(cacheDir)) {
            VideoTrimmer.deleteRecursive(new File(cacheDir));
        }
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onError(String message) {
        // Both error and toast paths hide the loading dialog, so a failed step does not leave it
        // showing.
        ToastUtils.show(message);
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
    }

    @Override
    public void toast(String message) {
        ToastUtils.show(message);
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback is not restarted; the paused video is only moved to the selection start.
        if (!binding.videoView.isPlaying()) {
            binding.videoView.seekTo((int) selectedStartMs);
        }
    }
}
