package app.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.utils.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectorLauncher {
    public static final class InstanceHolder {
        public static PictureSelectorLauncher INSTANCE = new PictureSelectorLauncher();
    }

    private PictureSelectorLauncher() {
    }

    /**
     * The mode is all media for allMedia, else video when flag is set, else images; for example
     * allMedia=false, flag=true gives video.
     */
    public final PictureSelectionModel buildSelector(Context context, List<LocalMedia> list, boolean allow, OnPermissionDeniedListener callback, boolean isThumbnailSet, boolean contactPermissionEnable, boolean isCaptureEnable, boolean flag, boolean allMedia, int max) {
        int mode = allMedia ? SelectMimeType.ofAll() : flag ? SelectMimeType.ofVideo() : SelectMimeType.ofImage();
        PictureSelectionModel selector = PictureSelector.create(context).openGallery(mode)
                .setImageEngine(GlideImageLoader.InstanceHolder.INSTANCE)
                .setPermissionDeniedListener(callback)
                // allow picks multi select and otherwise single select, which returns directly.
                .setSelectionMode(allow ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .isDirectReturnSingle(!allow)
                .isDisplayCamera(isCaptureEnable)
                // Mixed mode only for all media with flag set.
                .isWithSelectVideoImage(flag)
                .isPreviewZoomEffect(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isPreviewAudio(false)
                .setMaxVideoSelectNum(1)
                // Single mode forces a limit of 1 and ignores max; multi mode uses max as given.
                .setMaxSelectNum(max)
                // scales a grid item up when it gets selected and back down when it is deselected
                .setGridItemSelectAnimListener(new OnGridItemSelectAnimListener() {
                    @Override
                    public void onSelectItemAnim(View view, boolean selected) {
                        AnimatorSet set = new AnimatorSet();
                        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(view, "scaleX", selected ? 1.0f : 1.12f, selected ? 1.12f : 1.0f);

                        set.playTogether(xAnimator, ObjectAnimator.ofFloat(view, "scaleY", selected ? 1.0f : 1.12f, selected ? 1.12f : 1.0f));
                        // Both axes share one 350 ms set, so the item scales evenly to 112 percent.
                        set.setDuration(350L);
                        set.start();
                    }
                });
        // A null list leaves the selection untouched. Single mode clears earlier picks, and multi
        // mode appends a copy of the list to what is already there.
        selector.setSelectedData(list);
        return selector;
    }

    public PictureSelectionModel createSelector(Context context, List<LocalMedia> list, OnPermissionDeniedListener permissionCallback, boolean isThumbnailSet, boolean contactPermissionEnable, boolean isCaptureEnable, boolean flag) {
        // The same false value goes to both allow and allMedia, so the result is single-select and
        // the limit of 9 is ignored because single mode forces 1.
        boolean AllowMultiSelect = false;
        return buildSelector(context, list, AllowMultiSelect, permissionCallback, isThumbnailSet, contactPermissionEnable, isCaptureEnable, flag, AllowMultiSelect, 9);
    }

    /**
     * Opens the library's full-screen preview of mediaList at position; a fast repeat tap opens
     * nothing.
     */
    public void openPreview(Context context, ArrayList<LocalMedia> mediaList, int position, boolean showDeleteBtn, OnExternalPreviewEventListener previewCallback) {
        if (!DoubleUtils.isFastDoubleClick()) {
            PictureSelector.create(context).openPreview()
                    .setImageEngine(GlideImageLoader.InstanceHolder.INSTANCE)
                    .setExternalPreviewEventListener(previewCallback)
                    .startActivityPreview(position, showDeleteBtn, mediaList);
        }
    }
}
