package app.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import anim.AnimConfig;

import cast.ClickUtil;

import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.tyginc.ushowface.R;

import config.SelectorConfig;
import config.SelectorConfigManager;

import engine.SelectorEngine;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import listener.PermissionCallback;
import listener.PreviewCallback;
import listener.SelectAnimator;
import listener.SelectionListener;

import measurement.SelectionModel;

import picker.MediaResultParser;

public class PictureSelectorLauncher {
    public static final class InstanceHolder {
        public static PictureSelectorLauncher INSTANCE = new PictureSelectorLauncher();
    }

    private PictureSelectorLauncher() {
    }

    /**
     * Inner class, so each instance keeps a reference to the launcher; it carries only the enabled
     * flag.
     */
    public class PreviewConfig implements SelectorEngine {
        public boolean enabled;

        public PreviewConfig(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Context must be an Activity or the cast below throws. The mode is 0 for allMedia, else 2
     * when flag is set, else 1; for example allMedia=false, flag=true gives 2.
     */
    public final SelectionModel buildSelector(Context context, List<LocalMedia> list, boolean allow, PermissionCallback callback, boolean isThumbnailSet, boolean contactPermissionEnable, boolean isCaptureEnable, boolean flag, boolean allMedia, int max) {
        AnimConfig animConfig = new AnimConfig();
        GlideImageLoader engine = GlideImageLoader.InstanceHolder.INSTANCE;
        int mode = allMedia ? 0 : flag ? 2 : 1;
        SelectionModel selector = new SelectionModel(new MediaResultParser((Activity) context), mode);

        // The config belongs to the selector and is changed in place; every setting below lands on
        // the returned selector.
        SelectorConfig config = (SelectorConfig) selector.config;

        config.animConfig = animConfig;
        config.imageEngine = engine;
        config.cropEngine = null;
        config.useCustomEngine = true;
        config.selectionListener = new SelectionListener() {
        };
        config.permissionCallback = callback;

        // allow picks mode 2 (multi) and otherwise mode 1 (single).
        int selectNum = allow ? 2 : 1;
        config.selectionMode = selectNum;

        config.maxSelectNum = selectNum == 1 ? 1 : config.maxSelectNum;

        boolean singlePreview = !allow;
        if (singlePreview) {
            Objects.requireNonNull(config);
        }

        int selectionMode = config.selectionMode;
        // selectionMode is derived from allow, so this is true exactly when allow is false.
        config.isDirectReturn = (selectionMode == 1 && singlePreview);

        config.isCaptureEnabled = isCaptureEnable;

        // Reads chooseMode from the config the selector built, not the local mode value.
        int engine2 = config.chooseMode;
        // Mixed mode only when chooseMode is 0 and flag is set.
        config.mixedMode = (engine2 == 0) && flag;

        config.isPreviewFade = engine2 != 3;

        config.enablePreviewImage = true;

        config.enablePreviewVideo = true;

        config.enablePreviewAudio = false;

        // Display mode is 0 only for chooseMode 2, otherwise 1.
        config.displayMode = engine2 != 2 ? 1 : 0;

        // Single mode forces a limit of 1 and ignores max; multi mode uses max as given.
        config.maxSelectNum = selectionMode == 1 ? 1 : max;

        // scales a grid item up when it gets selected and back down when it is deselected
        config.itemSelectAnimator = new SelectAnimator() {
            public void animate(View view, boolean selected) {
                AnimatorSet set = new AnimatorSet();
                ObjectAnimator xAnimator = ObjectAnimator.ofFloat(view, "scaleX", selected ? 1.0f : 1.12f, selected ? 1.12f : 1.0f);

                set.playTogether(xAnimator, ObjectAnimator.ofFloat(view, "scaleY", selected ? 1.0f : 1.12f, selected ? 1.12f : 1.0f));
                // Both axes share one 350 ms set, so the item scales evenly to 112 percent.
                set.setDuration(350L);
                set.start();
            }
        };
        // A null list leaves selectedResult untouched. Single mode clears earlier picks, and multi
        // mode appends a copy of the list to what is already there.
        if (list != null) {
            if ((selectionMode == 1) && singlePreview) {
                config.selectedResult.clear();
            } else {
                ArrayList list2 = new ArrayList<>(list);
                config.selectedResult.addAll(list2);
            }
        }
        // The preview engine is installed only when isThumbnailSet is true.
        if (isThumbnailSet) {
            SelectorConfig selectorConfig3 = (SelectorConfig) selector.config;
            PreviewConfig previewConfig = new PreviewConfig(contactPermissionEnable);
            selectorConfig3.selectorEngine = previewConfig;
        }
        return selector;
    }

    public SelectionModel createSelector(Context context, List<LocalMedia> list, PermissionCallback permissionCallback, boolean isThumbnailSet, boolean contactPermissionEnable, boolean isCaptureEnable, boolean flag) {
        // The same false value goes to both allow and allMedia, so the result is single-select and
        // the limit of 9 is ignored because single mode forces 1.
        boolean AllowMultiSelect = false;
        return buildSelector(context, list, AllowMultiSelect, permissionCallback, isThumbnailSet, contactPermissionEnable, isCaptureEnable, flag, AllowMultiSelect, 9);
    }

    /**
     * Context must be an Activity. Each call adds a new config to SelectorConfigManager, even when
     * a fast click stops the preview from opening.
     */
    public void openPreview(Context context, ArrayList<LocalMedia> mediaList, int position, boolean showDeleteBtn, PreviewCallback previewCallback) {
        Activity activity = (Activity) context;
        SoftReference softReference = new SoftReference<>(activity);
        SoftReference fragmentReference = new SoftReference<>(null);
        SelectorConfig selectorConfig = new SelectorConfig();
        SelectorConfigManager configManager = SelectorConfigManager.getInstance();
        configManager.configs.add(selectorConfig);
        selectorConfig.isPreviewFade = false;
        selectorConfig.imageEngine = GlideImageLoader.InstanceHolder.INSTANCE;
        selectorConfig.previewCallback = previewCallback;
        // When ClickUtil reports a fast repeat tap, nothing opens.
        if (!ClickUtil.isFastClick()) {
            Activity fans = (Activity) softReference.get();
            Objects.requireNonNull(fans, "Activity cannot be null");

            if (selectorConfig.imageEngine != null || selectorConfig.chooseMode == 3) {
                // An empty list is rejected with the same NullPointerException as a null one.
                if (mediaList == null || mediaList.size() == 0) {
                    throw new NullPointerException("preview data is null");
                }

                Intent intent = new Intent(fans, PictureSelectorTransparentActivity.class);
                // The preview list is replaced with a copy of mediaList's items.
                selectorConfig.previewList.clear();
                selectorConfig.previewList.addAll(mediaList);
                intent.putExtra("com.luck.picture.lib.external_preview", true);
                intent.putExtra("com.luck.picture.lib.mode_type_source", 2);
                // The position is passed as given, without a range check against mediaList.
                intent.putExtra("com.luck.picture.lib.current_preview_position", position);
                intent.putExtra("com.luck.picture.lib.external_preview_display_delete", showDeleteBtn);
                Fragment fragment = (Fragment) fragmentReference.get();
                if (fragment != null) fragment.startActivity(intent);
                else fans.startActivity(intent);

                // isPreviewFade was set false above, so the enter transition is used.
                // overridePendingTransition must follow startActivity to take effect.
                if (selectorConfig.isPreviewFade) {
                    fans.overridePendingTransition(R.anim.ps_anim_fade_in, R.anim.ps_anim_fade_in);
                } else {
                    // Throws if the anim spec is null, after the activity has already been
                    // started.
                    Objects.requireNonNull(selectorConfig.animConfig.getAnimSpec());
                    fans.overridePendingTransition(R.anim.ps_anim_enter, R.anim.ps_anim_fade_in);
                }
            } else {
                throw new NullPointerException("imageEngine is null,Please implement ImageEngine");
            }
        }
    }
}
