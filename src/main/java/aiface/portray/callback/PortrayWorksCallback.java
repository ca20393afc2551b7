/*
 * Passes selection-count changes from the works dialog to the result screen. The title is
 * refreshed first, then the screen's adapter, when present, is told which items to redraw.
 */
package aiface.portray.callback;

import com.talvoria.aiface.dialog.PortrayWorksDialog;
import com.talvoria.aiface.draw.PortrayPersonResultActivity;
import com.talvoria.aiface.mine.model.UserWorkBean;

import java.util.List;

public final class PortrayWorksCallback implements PortrayWorksDialog.SelectionListener {
  private final PortrayPersonResultActivity activity;

  public PortrayWorksCallback(PortrayPersonResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCountChanged(int selectedCount) {
    PortrayPersonResultActivity.updateTitle(activity);
    // A positive count is used as the item position given to notifyItemChanged, and -1 redraws
    // every item. A count of 0 or another negative value only refreshes the title.
    if (selectedCount > 0) {
      if (activity.adapter != null) {
        activity.adapter.notifyItemChanged(selectedCount);
      }
    } else if (selectedCount == -1) {
      List<UserWorkBean> bannerDatas;
      if (activity.adapter != null) {
        bannerDatas = activity.adapter.getDatas();
      } else {
        bannerDatas = null;
      }
      // The range size falls back to 0 when the adapter returns no data list.
      if (activity.adapter != null) {
        activity.adapter.notifyItemRangeChanged(0, bannerDatas != null ? bannerDatas.size() : 0);
      }
    }
  }
}
