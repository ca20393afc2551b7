/*
 * Lets the user pick one clip from a three-column grid of covers with durations, and enables the
 * confirm button once a pick is made. onCreate binds the layout, sets up the grid, adapter and
 * click handler, then shows a loading dialog and subscribes a VideoListObservable on a new thread,
 * with results delivered on the main thread to a VideoListObserver. The observer on the
 * ViewModel's videoList closes the dialog and appends the delivered items to the adapter. The
 * click handler keeps selectedPath and selectedDuration in step with the item whose sel flag it
 * sets.
 */
package com.talvoria.digitalhumanmodule.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.cast.TimeFormatter;

import app.common.ImageLoader;
import app.common.ScreenUtil;

import app.pelralix.PelraLixViewModel;
import app.pelralix.VideoListObservable;
import app.pelralix.VideoListObserver;

import app.utils.LoadingDialogManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvoria.digitalhumanmodule.model.VideoItem;
import com.talvoria.libbase.base.AppbarActivity;
import com.tyginc.ushowface.R;

import toast.ToastUtils;

import pelralix.databinding.AddAudioListActivityBase;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import decoration.GridSpaceDecoration;

public class AddAudioListActivity extends AppbarActivity<PelraLixViewModel, AddAudioListActivityBase> {
    /**
     * Holds the grid's items; each item's sel flag is rewritten by the click handler and read back
     * in convert to draw the selection mark.
     */
    public VideoListAdapter videoAdapter = new VideoListAdapter();
    /**
     * Stays empty until the first item click, then holds that item's path.
     */
    public String selectedPath = "";
    /**
     * In the item's own units; convert divides the same value by 1000 before formatting it as
     * seconds.
     */
    public long selectedDuration = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化ViewModel
        initViewModel(PelraLixViewModel.class);
        // 初始化视图
        bindContent((AddAudioListActivityBase) DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.activity_add_audio_list, null, false));
        binding.setActivity(this);
        setToolbarTitle(getResources().getString(R.string.title_add_audio));
        binding.setLifecycleOwner(this);

        // 初始化GridLayoutManager（每行3列）
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.audioList.setLayoutManager(layoutManager);
        // 设置间隔（10dp）
        int spacing = ScreenUtil.dpToPx(this, 10);
        // The column count passed here must match the layout manager's 3, or the gaps will not
        // line up with the real columns.
        binding.audioList.addItemDecoration(new GridSpaceDecoration(3, spacing, true));
        // 设置适配器与点击事件
        binding.audioList.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoItem item = (VideoItem) adapter.getItem(position);
            selectedPath = item.getPath();
            selectedDuration = item.getDuration();

            boolean isSelected = false;
            // Sets sel on every item equal to the clicked one and clears it on all others, so
            // earlier picks are dropped; isSelected turns true as soon as one item matches.
            for (VideoItem audio : videoAdapter.getData()) {
                boolean sel = audio.equals(item);
                audio.setSel(sel);
                if (sel) {
                    isSelected = true;
                }
            }
            // A full refresh is needed because the previously selected cell may be anywhere in the
            // grid and must redraw its cleared mark.
            videoAdapter.notifyDataSetChanged();
            binding.confirmButton.setEnabled(isSelected);
        });

        // 观察视频列表数据
        viewModel.videoList.observe(this, digitalHumans -> {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
            // addData appends, so each delivered list is added after the items already shown
            // rather than replacing them.
            videoAdapter.addData(digitalHumans);
        });

        // 初始化数据加载
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(this, getResources().getString(R.string.dh_loading_data));
        // Loading runs on a new thread and results come back on the main thread; the Disposable is
        // kept in the ViewModel's disposables with the ViewModel's other subscriptions.
        Disposable disposable = Observable.create(new VideoListObservable(viewModel, this))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new VideoListObserver(viewModel));
        viewModel.disposables.add(disposable);
    }

    @Override
    public void toast(String s) {
        ToastUtils.show(s);
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
    }

    @Override
    public void onError(String e) {
        // Errors only close the loading dialog; no message is shown here.
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
    }

    /**
     * 视频列表适配器（显示封面、时长和选中状态）
     */
    public class VideoListAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {
        public VideoListAdapter() {
            super(R.layout.audio_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, VideoItem item) {
            TextView tvDuration = helper.getView(R.id.tv_duration);
            ImageFilterView ivCover = helper.getView(R.id.iv_cover);
            ImageView ivSelect = helper.getView(R.id.iv_sel);

            ImageLoader.loadFile(getContext(), new File(item.getPath()), ivCover);
            // Integer division drops the remainder, e.g. 65400 becomes 65 before TimeFormatter
            // formats it.
            tvDuration.setText(TimeFormatter.formatSeconds(item.getDuration() / 1000));
            ivSelect.setSelected(item.isSel());
        }
    }

}
