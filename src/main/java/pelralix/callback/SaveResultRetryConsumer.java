/*
 * Follows the same steps as SaveResultConsumer for a permission outcome on the result screen. A
 * grant shows a loading dialog and saves the work named by the "id" extra, and a denial shows the
 * confirm dialog.
 */
package pelralix.callback;

import app.pelralix.PelraLixViewModel;
import app.utils.LoadingDialogManager;

import com.talvoria.digitalhumanmodule.ui.activity.DHAIMakeResultActivity;

import io.reactivex.rxjava3.functions.Consumer;

public class SaveResultRetryConsumer implements Consumer {
  private final DHAIMakeResultActivity activity;

  public SaveResultRetryConsumer(DHAIMakeResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object o) throws Throwable {
    if ((boolean) o) {
      LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, "正在保存中");
      String id = activity.getIntent().getStringExtra("id");
      ((PelraLixViewModel) activity.viewModel).saveWork(id);
    } else {
      DHAIMakeResultActivity.showConfirmDialog(activity, "您的相机和存储权限未打开是否前往开启？");
    }
  }
}
