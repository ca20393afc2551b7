/*
 * Gives typed access to the views of a pull-to-refresh layout whose root is itself the refresh
 * container, holding a list and an empty-state text. inflate builds the layout with no parent and
 * hands it to bind. bind looks up each required child by id and builds the holder, or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tyginc.ushowface.R;

public final class BaseRefreshLayoutBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * When built through bind, rootView and refreshLayout receive the same object, because the root
   * view is cast for both.
   */
  public BaseRefreshLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rcyView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvEmptyView) {
    this.rootView = rootView;
    this.recyclerView = rcyView;
    this.refreshLayout = refreshLayout;
    this.emptyText = tvEmptyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false means no parent layout params are applied, and the
    // caller must add getRoot() to a hierarchy itself.
    return bind(inflater.inflate(R.layout.base_refresh_layout, null, false));
  }

  @NonNull
  public static BaseRefreshLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so after a break the exception names the
    // view that was missing. The RecyclerView is checked first, so if both children are absent the
    // message names rcy_view.
    missingId: {
      id = R.id.rcy_view;
      RecyclerView rcyView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcyView == null) {
        break missingId;
      }

      // The root needs no lookup. A root that is not a SmartRefreshLayout fails here with
      // ClassCastException instead of the missing-id exception.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_empty_view;
      TextView tvEmptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      return new BaseRefreshLayoutBinding((SmartRefreshLayout) rootView, rcyView, refreshLayout,
          tvEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
