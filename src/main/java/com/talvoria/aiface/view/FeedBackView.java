/*
 * Displays one feedback record: its content and time text, a status label and a horizontal row of
 * attached images loaded from URLs. Tapping an image opens a full preview starting at that image.
 * The constructor inflates the layout, checks the required child views and wires the list and its
 * click handler. bindData then fills the texts and rebuilds both the preview list photoList and
 * the adapter's URL list from the same source, so an adapter position indexes the matching preview
 * item.
 */
package com.talvoria.aiface.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvoria.aiface.mine.model.FeedBackBean;
import com.talvoria.libbase.view.rclayout.RCRelativeLayout;
import com.tyginc.ushowface.R;

import app.utils.PictureSelectorLauncher;

import app.common.ImageLoader;

import app.databinding.RecyclerLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

public class FeedBackView extends FrameLayout {
    private RecyclerLayoutBinding binding;
    private ImgAdapter mImgAdapter;
    private ArrayList<LocalMedia> photoList = new ArrayList<>();

    public FeedBackView(@NonNull Context context) {
        this(context, null);
    }

    public FeedBackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedBackView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no parent passed, layout_ attributes on the layout's root are not applied; the view
        // is attached by addView below.
        View root = LayoutInflater.from(context).inflate(R.layout.feedback_view, null, false);
        // Look up the required child views; a missing one ends in the exception below
        int id = R.id.rcy_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.rcy_view);
        if (recyclerView != null) {
            id = R.id.tv_status;
            TextView statusView = ViewBindings.findChildViewById(root, R.id.tv_status);
            if (statusView != null) {
                id = R.id.tv_time;
                TextView timeView = ViewBindings.findChildViewById(root, R.id.tv_time);
                if (timeView != null) {
                    id = R.id.tv_title;
                    TextView titleView = ViewBindings.findChildViewById(root, R.id.tv_title);
                    if (titleView != null) {
                        // The layout's root must be an RCRelativeLayout or the cast throws.
                        binding = new RecyclerLayoutBinding((RCRelativeLayout) root, recyclerView, statusView, timeView, titleView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        mImgAdapter = new ImgAdapter();
                        mImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                // The preview gets the photoList field itself, so it shows
                                // whatever the latest bindData produced. Deleting in the preview
                                // does nothing here, and long-press download is declined by
                                // returning false.
                                PictureSelectorLauncher.InstanceHolder.INSTANCE.openPreview(context, photoList, position, false, new OnExternalPreviewEventListener() {
                                    @Override
                                    public void onPreviewDelete(int position) {

                                    }

                                    @Override
                                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                                        return false;
                                    }
                                });
                            }
                        });
                        binding.recyclerView.setAdapter(mImgAdapter);
                        addView(binding.root);
                        // Returning here skips the exception, which is reached only if a lookup
                        // returned null.
                        return;
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void bindData(FeedBackBean itemData) {
        // binding is non-null here because the constructor either creates it or throws.
        binding.footerText.setText(itemData.getContent());
        binding.subtitleText.setText(itemData.getC_time());
        int ds = itemData.getStatus();
        // Status 4 hides the label. Status 3 shows the first array string and marks the label
        // selected, 1 shows the second and 2 the third, each unselected. Any other status leaves
        // the label visible with its previous text.
        if (ds == 4) {
            binding.titleText.setVisibility(GONE);
        } else {
            binding.titleText.setVisibility(VISIBLE);
            binding.titleText.setSelected(ds == 3);
            // The array needs at least three entries for these indexes.
            String[] temp_st = getResources().getStringArray(R.array.feedback_status_array);
            if (ds == 3) {
                binding.titleText.setText(temp_st[0]);
            } else if (ds == 1) {
                binding.titleText.setText(temp_st[1]);
            } else if (ds == 2) {
                binding.titleText.setText(temp_st[2]);
            }
        }
        // Cleared first so rebinding does not add to the previous record's images; a null URL list
        // leaves it empty.
        photoList.clear();
        List<String> mImgList = itemData.getFeedback_imgs_array();
        if (mImgList != null) {
            for (String str : mImgList) {
                photoList.add(LocalMedia.generateHttpAsLocalMedia(str));
            }
        }
        mImgAdapter.setList(mImgList);
    }

    public class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImgAdapter() {
            super(R.layout.feedback_detial_img_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, String item) {
            ImageFilterView iv_cover = helper.getView(R.id.iv_cover);
            ImageLoader.loadUrl(getContext(), item, iv_cover);
        }
    }
}
