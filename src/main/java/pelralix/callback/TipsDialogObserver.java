package pelralix.callback;

import androidx.lifecycle.Observer;

import app.dialog.CommonDialog;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;
import com.tyginc.ushowface.R;

public class TipsDialogObserver implements Observer {
  private final PelraLixAddMaterialsActivity activity;

  public TipsDialogObserver(PelraLixAddMaterialsActivity activity) {
    this.activity = activity;
  }

  /**
   * Each observed string builds and shows a new dialog, so repeated values show repeated dialogs.
   */
  @Override
  public void onChanged(Object o) {
    String message = (String) o;
    String title = activity.getResources().getString(R.string.dh_wen_xin_tips);
    String confirmText = activity.getResources().getString(R.string.dh_iknow);
    DismissDialogListener listener = new DismissDialogListener(this);
    CommonDialog dialog = new CommonDialog(activity, null);
    dialog.title = title;
    dialog.message = message;
    dialog.cancelText = null;
    dialog.confirmText = null;
    dialog.cancelListener = null;
    // The only listener set is the dismissing one, and cancelable is false, with singleButton on.
    dialog.confirmListener = listener;
    dialog.cancelable = false;
    dialog.titleColor = 0;
    dialog.messageColor = 0;
    dialog.cancelColor = 0;
    dialog.singleButton = true;
    dialog.singleButtonText = confirmText;
    dialog.confirmColor = 0;
    dialog.singleButtonColor = 0;
    dialog.titleSize = 0;
    dialog.messageSize = 0;
    dialog.buttonSize = 0;
    dialog.show();
  }
}
