/*
 * Abstract data-binding holder for the video-trimming screen, exposing the confirm and back
 * buttons, video player, controls row, play and thumb icons, divider, two texts and the thumbnail
 * list. It also keeps an optional CutVideoActivity. CutVideoBindingImpl fills these fields from a
 * mapped view tree and implements setActivity. The static inflate builds it from
 * R.layout.activity_cut_video.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoria.aiface.playmethod.CutVideoActivity;

/**
 * 视频裁剪 <br>
 */
public abstract class CutVideoBinding extends ViewDataBinding {

  public static final int defaultIndex = 0;

  ///////////////////////////////////////////////////////////////////////////
  // 属性

  // Views
  @NonNull
  public final Button confirmButton;
  @NonNull
  public final VideoView videoView;
  @NonNull
  public final ImageButton backButton;
  @NonNull
  public final LinearLayout controlsLayout;
  @NonNull
  public final ImageView playIcon;
  @NonNull
  public final ImageView thumbIcon;
  @NonNull
  public final View divider;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView timeText;
  @NonNull
  public final RecyclerView thumbList;

  // 数据
  @Nullable
  public CutVideoActivity activity;

  //////////////////////////////////////////////////////////////////////////
  // 方法

  public CutVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      Button confirmButton, VideoView videoView, ImageButton backButton,
      LinearLayout controlsLayout, ImageView playIcon, RelativeLayout videoLayout,
      LinearLayout trimLayout, ImageView thumbIcon, View divider,
      ConstraintLayout titleLayout, TextView videoTip,
      TextView titleText, TextView timeText, RecyclerView thumbList) {
    // Of the fifteen views passed in, the relative video layout, trim layout, title layout and tip
    // text are accepted but not stored. The other ten become public final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.videoView = videoView;
    this.backButton = backButton;
    this.controlsLayout = controlsLayout;
    this.playIcon = playIcon;
    this.thumbIcon = thumbIcon;
    this.divider = divider;
    this.titleText = titleText;
    this.timeText = timeText;
    this.thumbList = thumbList;
  }

  /**
   * The implementation stores the activity and requests a rebind; its click handling reads this
   * field at click time.
   */
  public abstract void setActivity(@Nullable CutVideoActivity activity);

    @NonNull
    public static CutVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and no attach, so the caller places the returned root view
        // itself.
        return inflateInternal(inflater, R.layout.activity_cut_video, null, false, null);
    }
}
