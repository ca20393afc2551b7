package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.guide.WaitUploadPhotoActivity;

/**
 * Abstract data binding base for the wait-upload-photo screen. Subclasses implement setActivity.
 */
public abstract class WaitUploadPhotoBinding extends ViewDataBinding {
    public WaitUploadPhotoActivity mActivity;

    /**
     * All twelve arguments are kept, but under different names, so order matters. For example, the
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
    ) {
        // For example, clearButton becomes closeButton, loadingText becomes frame, top becomes
        // titleText and taskTitle becomes messageText.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = clearButton;
        this.btnLeft = btnAlbum;
        this.retryButton = facePot;
        this.previewImage = previewImage;
        this.frame = loadingText;
        this.ivFacePort = ivFacePort;
        this.progressBar = progressBar;
        this.waitProgressView = ivPostureFemale;
        this.divider = divider;
        this.titleText = top;
        this.messageText = taskTitle;
        this.previewVideo = previewContainer;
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
    public final androidx.constraintlayout.utils.widget.ImageFilterView previewImage;
    @NonNull
    public final android.widget.FrameLayout frame;
    @NonNull
    public final android.widget.ImageView ivFacePort;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final com.talvoria.libbase.view.WaitProgressView waitProgressView;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final com.talvoria.libbase.view.EmptyControlVideo previewVideo;

    @NonNull
    public static WaitUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_wait_upload_photo, null, false, null);
    }
}
