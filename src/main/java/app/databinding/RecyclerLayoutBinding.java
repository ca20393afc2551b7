package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvoria.libbase.view.rclayout.RCRelativeLayout;

/**
 * View binding for a rounded-corner layout holding a list and three text views. getRoot returns
 * the RCRelativeLayout.
 */
public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  public final RCRelativeLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatchCount;

  @NonNull
  public final TextView tvWatchTitle;

  /**
   * Arguments come in the order list, tvWatchTitle, tvTitle, tvWatchCount, which differs from the
   * field order. Each one is stored under its own name.
   */
  public RecyclerLayoutBinding(@NonNull RCRelativeLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView tvWatchTitle, @NonNull TextView tvTitle, @NonNull TextView tvWatchCount) {
    this.rootView = rootView;
    this.list = list;
    this.tvTitle = tvTitle;
    this.tvWatchCount = tvWatchCount;
    this.tvWatchTitle = tvWatchTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
