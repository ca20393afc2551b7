/*
 * Concrete binding for the video-trimming screen that handles its three clickable views in
 * onClick. The back click finishes the activity and the play icon resumes playback. The confirm
 * button turns the activity's selected millisecond range into whole seconds, shows a loading
 * dialog, builds a timestamped .mp4 path in a cache folder, and starts VideoTrimmer with a
 * CropResultObserver. Listeners are created once in the constructor and attached in
 * executeBindings when dirty bit 2 is set. setActivity only records the activity for onClick to
 * read.
 */
package app.databinding;

import android.os.Environment;
import android.util.SparseIntArray;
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
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.cutvideo.listeners.CropResultObserver;
import app.callback.BindingClickListener;
import app.utils.LoadingDialogManager;
import video2.VideoTrimmer;

import com.talvoria.aiface.playmethod.CutVideoActivity;
import com.tyginc.ushowface.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 视频裁剪 <br>
 */
public class CutVideoBindingImpl extends CutVideoBinding implements BindingClickListener.ClickHandler {

  // region 属性

  @Nullable
  public final View.OnClickListener clickListener2;
  @Nullable
  public final View.OnClickListener clickListener3;
  @Nullable
  public final View.OnClickListener clickListener1;

  // 全局
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Slots 4 to 14 come from view ids. Slots 0 to 3 are the root, back button, play icon and
    // confirm button, which the constructor reads and then clears tags on.
    viewIds.put(R.id.status_view, 4);
    viewIds.put(com.tyginc.ushowface.R.id.title_view, 5);
    viewIds.put(R.id.tv_title, 6);
    viewIds.put(R.id.layout_surface_view, 7);
    viewIds.put(R.id.glsurfaceview, 8);
    viewIds.put(R.id.video_shoot_tip, 9);
    viewIds.put(R.id.tv_total_time, 10);
    viewIds.put(R.id.ll_trim_container, 11);
    viewIds.put(R.id.video_thumb_listview, 12);
    viewIds.put(R.id.positionIcon, 13);
    viewIds.put(R.id.id_seekBarLayout, 14);
  }

  /**
   * Bit 1 marks a new activity, and bit 2 means the listeners must be attached.
   */
  public long mDirtyFlags = -1L;

  // endregion 属性
  // region 方法

  public CutVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    // 15 is the array size, covering slot indexes 0 to 14 used below.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 15, null, viewIds));
  }

  private CutVideoBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    super(bindingComponent, view, 0, (Button) bindings[3],
        (VideoView) bindings[8], (ImageButton) bindings[1],
        (LinearLayout) bindings[14], (ImageView) bindings[2],
        (RelativeLayout) bindings[7], (LinearLayout) bindings[11],
        (ImageView) bindings[13], (View) bindings[4], (ConstraintLayout) bindings[5],
        (TextView) bindings[6], (TextView) bindings[10],
        (TextView) bindings[9], (RecyclerView) bindings[12]);

    // Only the four views mapped through binding tags get their tags cleared.
    this.confirmButton.setTag(null);
    this.backButton.setTag(null);
    this.playIcon.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);

    view.setTag(R.id.dataBinding, this);
    // Numbers must match onClick: 1 back, 2 play icon, 3 confirm, as wired in executeBindings.
    clickListener2 = new BindingClickListener(this, 2);
    clickListener3 = new BindingClickListener(this, 3);
    clickListener1 = new BindingClickListener(this, 1);

    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final void onClick(int mClick, View view) {
    // Each case does nothing when no activity has been set, so clicks before setActivity are
    // ignored.
    switch (mClick) {
      case 1: {
        final boolean activityJavaLangObjectNull = activity != null;
        if (activityJavaLangObjectNull) {
          activity.finish();
        }
        break;
      }
      case 2: {
        final boolean activityJavaLangObjectNull = activity != null;
        if (activityJavaLangObjectNull) {
          // Playback resumes only if the video is not already playing, so tapping during playback
          // does nothing.
          if (!((CutVideoBinding) activity.binding).videoView.isPlaying())
            activity.resumePlayback();
        }
        break;
      }
      case 3: {
        final boolean activityJavaLangObjectNull = activity != null;
        if (activityJavaLangObjectNull) {
          // Integer division truncates, so a selection of 12,750 ms to 30,999 ms becomes 12 to 30
          // seconds before trimming.
          long startValue = activity.selectedStartMs / 1000;
          long endValue = activity.selectedEndMs / 1000;

          // The loading dialog is shown before the trim starts, so its text appears for the whole
          // trim.
          LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity,
              activity.getResources().getString(R.string.txt_croping));

          String source = activity.videoPath;
          int mOffsetMs =
              VideoTrimmer.DEFAULT_OFFSET;
          File desDir;
          // The external cache is used only while external storage is mounted. Otherwise the
          // internal cache holds the same small_video/trimmedVideo subfolder.
          if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            desDir = new File(
                activity.getExternalCacheDir() + File.separator + "small_video/trimmedVideo");
          } else {
            desDir = new File(
                activity.getCacheDir() + File.separator + "small_video/trimmedVideo");
          }
          // The folder is created on first use so the trimmer has somewhere to write.
          if (!desDir.exists()) {
            desDir.mkdirs();
          }
          String ext = ".mp4";
          // The name has the form trimmedVideo_yyyyMMdd_HHmmss.mp4 in the default locale, so two
          // crops started in the same second get the same name.
          String sdf =
              "trimmedVideo_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                  .format(new Date()) + ext;
          // The target path is passed with the source path and the second values to
          // VideoTrimmer.trimVideo, and the result goes to a CropResultObserver built on the
          // activity.
          String target = desDir.getAbsolutePath() + "/" + sdf;

          // 裁剪视频
          VideoTrimmer.trimVideo(source, target, startValue, endValue)
              .subscribe(new CropResultObserver(activity));
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and zeroed under the lock so flags set during this pass are kept for the
    // next one.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only bit 2 attaches listeners. Bit 1 from setActivity alone changes nothing on screen.
    if ((dirtyFlags & 2) != 0) {
      ///////////////////////////////////////////////////////////////////////////
      // 点击事件
      ///////////////////////////////////////////////////////////////////////////
      this.confirmButton.setOnClickListener(clickListener3);
      this.backButton.setOnClickListener(clickListener1);
      this.playIcon.setOnClickListener(clickListener2);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // True while any bit is set, including bit 1 left after setActivity.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }

  @Override
  public void setActivity(@Nullable CutVideoActivity activity) {
    // Sets bit 1 and notifies id 2, the same id setVariable accepts.
    this.activity = activity;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  // endregion 方法

    @Override
    public void invalidateAll() {
        // Resetting to 2 makes the next pass reattach all three listeners.
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is accepted, and the value must be a CutVideoActivity or null.
        if (variableId == 2) {
            setActivity((CutVideoActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields to watch.
        return false;
    }
}
