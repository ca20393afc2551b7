/*
 * Shows frames of a cut video as cover candidates in a horizontal list, with a large preview of
 * the chosen one. The frames arrive as a serializable intent extra; onCreate loads them into
 * CoverAdapter and selects the first, and taps are handed to VideoItemClickListener. Upload steps
 * arrive through ViewModel observers, while WeakCoverHandler and submitUpload reload file info for
 * a file id. onDestroy deletes the thumbnail cache directory.
 */
package com.talvoria.aiface.playmethod;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvoria.libbase.base.BaseActivity;
import com.talvoria.libbase.view.video.model.VideoEditInfo;
import com.tyginc.ushowface.R;

import app.common.ImageLoader;
import app.common.StatusBarUtil;

import app.databinding.CutVideoCoverBaseBinding;

import app.resource.FileViewModel;

import toast.ToastUtils;

import app.utils.LoadingDialogManager;

import video2.VideoTrimmer;

import app.cutvideo.listeners.CoverPathObserver;
import app.cutvideo.listeners.CoverTemplateObserver;
import app.cutvideo.listeners.CoverUploadFileIdObserver;
import app.cutvideo.listeners.CoverUploadObserver;
import app.cutvideo.listeners.VideoItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.lang.ref.WeakReference;
import java.util.List;

public class CutVideoCoverActivity extends BaseActivity<FileViewModel, CutVideoCoverBaseBinding> {
    /**
     * Position of the cover selected when the screen opens.
     */
    public static final int DEFAULT_INDEX = 0;

    public CoverAdapter coverAdapter;
    public String currentPath = "";
    /**
     * Takes what-1 messages carrying a file id and reloads that file's info; the activity is held
     * weakly, so a pending message is dropped once the activity is collected.
     */
    public WeakCoverHandler uiHandler = new WeakCoverHandler(this);

    public static class WeakCoverHandler extends Handler {
        public WeakReference<CutVideoCoverActivity> activityRef;
        public WeakCoverHandler(CutVideoCoverActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                String fileId = (String) msg.obj;
                CutVideoCoverActivity activity = activityRef.get();
                if (activity != null) {
                    activity.viewModel.loadUserFileInfo(fileId);
                }
            }
        }
    }

    /** The extras onCreate and the upload observers read. */
    public static void start(Context context, String cutVideoPath, ArrayList<VideoEditInfo> coverList, int type, String uploadFileId) {
        Intent intent = new Intent(context, CutVideoCoverActivity.class);
        intent.putExtra("cutVideoPath", cutVideoPath);
        intent.putExtra("coverList", coverList);
        intent.putExtra("type", type);
        intent.putExtra("uploadFileId", uploadFileId);
        context.startActivity(intent);
    }

    /**
     * Reloads file info at once, as a what-1 message on uiHandler would.
     */
    public static void submitUpload(CutVideoCoverActivity activity, String fileId) {
        activity.viewModel.loadUserFileInfo(fileId);
    }

    /**
     * Shows the chosen frame in the large preview, then marks each list item selected exactly when
     * it equals info; notifyDataSetChanged is needed because the previously selected item's border
     * must redraw too.
     */
    public final void selectCover(VideoEditInfo info) {
        ImageLoader.loadFile(this, new File(info.path), binding.coverImage);
        for (VideoEditInfo item : coverAdapter.getData()) {
            item.isSel = item.equals(info);
        }
        coverAdapter.notifyDataSetChanged();
    }

    /**
     * Binds each frame's image and sets the frame border's selected state from isSel, which
     * selectCover maintains.
     */
    public class CoverAdapter extends BaseQuickAdapter<VideoEditInfo, BaseViewHolder> {
        public CoverAdapter() {
            super(R.layout.cut_video_cover_item_layout);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, VideoEditInfo item) {
            ImageView thumb = holder.getView(R.id.thumb);
            ImageView border = holder.getView(R.id.frame_view);
            ImageLoader.loadUrl(getContext(), item.path, thumb);
            border.setSelected(item.isSel);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel(FileViewModel.class);
        bindContent(CutVideoCoverBaseBinding.inflate(getLayoutInflater()));
        binding.setActivity(this);
        StatusBarUtil.setTranslucentStatus(this, binding.divider);
        binding.setLifecycleOwner(this);
        binding.thumbList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        coverAdapter = new CoverAdapter();
        coverAdapter.setOnItemClickListener(new VideoItemClickListener(this));
        binding.thumbList.setAdapter(coverAdapter);
        // The list is read back from the serializable extra; if it is missing or empty, nothing is
        // selected and the preview stays empty.
        List<VideoEditInfo> coverList = (List<VideoEditInfo>) getIntent().getSerializableExtra("coverList");
        if (coverList != null && !coverList.isEmpty()) {
            coverAdapter.addData(coverList);
            VideoEditInfo firstItem = coverAdapter.getData().get(DEFAULT_INDEX);
            firstItem.isSel = true;
            selectCover(firstItem);
        }
        viewModel.imageUploadResult.observe(this, new CoverPathObserver(this));
        viewModel.videoUploadResult.observe(this, new CoverUploadObserver(this));
        viewModel.uploadedVideo.observe(this, new CoverTemplateObserver(this));
        // On this screen, file status changes go to AIHomeItemStatusCallback rather than
        // CutVideoStatusObserver.
        viewModel.fileInfo.observe(this, new AIHomeItemStatusCallback(this));
        viewModel.postResult.observe(this, new CoverUploadFileIdObserver(this));
    }

    @Override
    public void onError(String message) {
        ToastUtils.show(message);
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
    }

    @Override
    public void toast(String message) {
        ToastUtils.show(message);
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
    }

    @Override
    public void onDestroy() {
        // Deletes the thumbnail cache directory whenever its path is not empty.
        String cacheDir = VideoTrimmer.getThumbCacheDir(this);
        if (!TextUtils.isEmpty(cacheDir)) {
            VideoTrimmer.deleteRecursive(new File(cacheDir));
        }
        super.onDestroy();
    }
}
