/*
 * Base binding for the photo-upload waiting screen that keeps sixteen views, among them buttons, a
 * preview image, progress views and a video player, and can inflate its own layout. Setting the
 * activity is left to a subclass.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.guide.WaitUploadPhotoActivity;

public abstract class WaitUploadPhotoBinding extends ViewDataBinding {
    /**
     * Not assigned in this class.
     */
    public WaitUploadPhotoActivity mActivity;

    /**
     * All sixteen arguments are kept, but under different names, so order matters. For example, the
     * third argument, facePot, becomes retryButton.
     */
    public WaitUploadPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton clearButton
        , android.widget.ImageButton btnAlbum
        , android.widget.Button facePot
        , androidx.constraintlayout.utils.widget.ImageFilterView previewImage
        , android.widget.FrameLayout loadingText
        , android.widget.ImageView ivFacePort
        , android.widget.ProgressBar progressBar
        , com.talvoria.libbase.view.WaitProgressView ivPostureFemale
        , android.view.View divider
        , android.widget.TextView top
        , android.widget.TextView taskTitle
        , com.talvoria.libbase.view.EmptyControlVideo previewContainer
        , android.widget.ImageView ivOverlay
        , android.view.View firstTipsLayout
        , android.view.View speedLayout
        , android.view.View bottomLayout
    ) {
        // For example, clearButton becomes closeButton, loadingText becomes frame, top becomes
        // tvProgress and taskTitle becomes tvTips.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = clearButton;
        // btnAlbum becomes btnLeft and previewImage becomes ivPreview.
        this.btnLeft = btnAlbum;
        this.retryButton = facePot;
        this.ivPreview = previewImage;
        this.frame = loadingText;
        // ivFacePort, progressBar, ivOverlay, firstTipsLayout, speedLayout and bottomLayout keep
        // their parameter names.
        this.ivFacePort = ivFacePort;
        this.progressBar = progressBar;
        // ivPostureFemale becomes progressView and divider becomes statusBarView.
        this.progressView = ivPostureFemale;
        this.statusBarView = divider;
        this.tvProgress = top;
        this.tvTips = taskTitle;
        // previewContainer, an EmptyControlVideo, becomes videoPlayer.
        this.videoPlayer = previewContainer;
        this.ivOverlay = ivOverlay;
        this.firstTipsLayout = firstTipsLayout;
        this.speedLayout = speedLayout;
        this.bottomLayout = bottomLayout;
    }
    public abstract void setActivity(@Nullable WaitUploadPhotoActivity activity);
    public static final int ACTIVITY_VARIABLE_ID = 0;
    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final android.widget.ImageButton btnLeft;
    @NonNull
    public final android.widget.Button retryButton;
    @NonNull
    public final androidx.constraintlayout.utils.widget.ImageFilterView ivPreview;
    @NonNull
    public final android.widget.FrameLayout frame;
    @NonNull
    public final android.widget.ImageView ivFacePort;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final com.talvoria.libbase.view.WaitProgressView progressView;
    @NonNull
    public final android.view.View statusBarView;
    @NonNull
    public final android.widget.TextView tvProgress;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final com.talvoria.libbase.view.EmptyControlVideo videoPlayer;
    @NonNull
    public final android.widget.ImageView ivOverlay;
    @NonNull
    public final android.view.View firstTipsLayout;
    @NonNull
    public final android.view.View speedLayout;
    @NonNull
    public final android.view.View bottomLayout;

    @NonNull
    public static WaitUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates activity_wait_upload_photo without a parent, unattached and with a null binding
        // component.
        return inflateInternal(inflater, R.layout.activity_wait_upload_photo, null, false, null);
    }
}
