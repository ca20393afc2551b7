/*
 * Handles the granted or denied outcome of a permission request on the result screen. When
 * granted, it shows a loading dialog and asks the view model to save the work whose id came in the
 * "id" intent extra. When denied, it shows the screen's confirm dialog.
 */
package pelralix.callback;

import app.pelralix.PelraLixViewModel;
import app.utils.LoadingDialogManager;

import com.talvoria.digitalhumanmodule.ui.activity.DHAIMakeResultActivity;

import io.reactivex.rxjava3.functions.Consumer;

public class SaveResultConsumer implements Consumer {
  private final DHAIMakeResultActivity activity;

  public SaveResultConsumer(DHAIMakeResultActivity activity) {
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
