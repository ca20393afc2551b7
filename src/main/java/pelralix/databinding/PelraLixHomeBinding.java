/*
 * Abstract binding base for the home screen. It holds eleven views passed in by its subclass's
 * constructor and the PelraLixHomeActivity that the subclass's click handlers read, and leaves
 * setActivity for the subclass to implement.
 */
package pelralix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixHomeActivity;
import com.talvoria.libbase.view.ToolbarView;

public abstract class PelraLixHomeBinding extends ViewDataBinding {

  // variables
   public PelraLixHomeActivity mActivity;

  @NonNull
   public final Button btnStart;

  @NonNull
   public final FrameLayout contentView;

  @NonNull
   public final VideoView videoView;

  @NonNull
   public final ImageView ivCover;

  @NonNull
   public final ImageView ivPlayVideo;

  @NonNull
   public final ImageView ivVipTips;

  @NonNull
   public final FrameLayout layoutSurface;

  @NonNull
   public final View stateView;

  @NonNull
   public final ToolbarView toolbar;

  @NonNull
   public final TextView tvUserAgreement;

  @NonNull
   public final TextView tvPrivacyPolicy;

  /**
   * The implementation's bindings indices must match this parameter order; glsurfaceview is stored
   * as videoView and layoutSurfaceView as layoutSurface.
   */
  public PelraLixHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
    , Button btnStart, FrameLayout contentView, VideoView glsurfaceview, ImageView ivCover,
      ImageView ivPlayVideo, ImageView ivVipTips, FrameLayout layoutSurfaceView, View stateView,
      ToolbarView toolbar, TextView tvUserAgreement, TextView tvPrivacyPolicy) {
    // The implementation passes a local field count of 0, as nothing observable is bound.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.contentView = contentView;
    this.videoView = glsurfaceview;
    this.ivCover = ivCover;
    this.ivPlayVideo = ivPlayVideo;
    this.ivVipTips = ivVipTips;
    this.layoutSurface = layoutSurfaceView;
    this.stateView = stateView;
    this.toolbar = toolbar;
    this.tvUserAgreement = tvUserAgreement;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  public abstract void setActivity(@Nullable PelraLixHomeActivity Activity);

}
