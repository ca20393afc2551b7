/*
 * Declares the binding for the upload-wait screen: public fields for its buttons, progress, tips
 * and photo views, assigned once in the constructor. It also declares an abstract setActivity for
 * the DHWaitUploadPhotoActivity variable, which a subclass implements.
 */
package pelralix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.marvhong.videoeffect.GlVideoView;
import com.talvoria.digitalhumanmodule.ui.activity.DHWaitUploadPhotoActivity;
import com.talvoria.libbase.view.WaitProgressView;

public abstract class WaitUploadPhotoActivityBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageButton mBtnUpload;
    @NonNull
    public final View mStatusView;
    @NonNull
    public final TextView mTvTips;
    /**
     * Unlike the view fields, this is mutable and nullable; it stays null until setActivity runs,
     * and the subclass's click handling checks it for null.
     */
    public DHWaitUploadPhotoActivity mActivity;
    @NonNull
    public final ImageButton mBtnBack;
    @NonNull
    public final FrameLayout mImgView;
    @NonNull
    public final TextView mTvPercentage;
    @NonNull
    public final ImageFilterView mIfvPrePhoto;
    @NonNull
    public final WaitProgressView mProgress;
    @NonNull
    public final ImageView mIvTips;

    /**
     * Parameters come in a fixed order that the subclass call must follow; adjacent ImageButton
     * and TextView parameters mean a swap would compile but bind the wrong view.
     */
    public WaitUploadPhotoActivityBinding(Object bindingComponent, View root, int localFieldCount, GlVideoView aliyunVodPlayerView, ImageButton btnUpload, ImageButton btnBack, Button btnVipSpeed, ImageFilterView ifvPrePhoto, FrameLayout imgView, ImageView ivTips, ProgressBar pbarView, WaitProgressView progress, View statusView, TextView tvPercentage, TextView tvTips) {
        super(bindingComponent, root, localFieldCount);
        this.mBtnUpload = btnUpload;
        this.mBtnBack = btnBack;
        this.mIfvPrePhoto = ifvPrePhoto;
        this.mImgView = imgView;
        this.mIvTips = ivTips;
        this.mProgress = progress;
        this.mStatusView = statusView;
        this.mTvPercentage = tvPercentage;
        this.mTvTips = tvTips;
    }
    public abstract void setActivity(@Nullable DHWaitUploadPhotoActivity activity);
    public static final int sBindingIndex = 0;
}
