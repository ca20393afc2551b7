/*
 * View-binding holder for an RCRelativeLayout root containing a RecyclerView and three text views;
 * getRoot returns that root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvoria.libbase.view.rclayout.RCRelativeLayout;

public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  public final RCRelativeLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView titleText;

  public RecyclerLayoutBinding(@NonNull RCRelativeLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView tvWatchTitle, @NonNull TextView tvTitle, @NonNull TextView tvWatchCount) {
    this.root = rootView;
    // Text views are mapped by position: tvWatchTitle becomes titleText, tvTitle subtitleText and
    // tvWatchCount footerText.
    this.recyclerView = list;
    this.subtitleText = tvTitle;
    this.footerText = tvWatchCount;
    this.titleText = tvWatchTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
