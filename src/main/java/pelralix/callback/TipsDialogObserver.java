/*
 * Shows each observed message in a non-cancelable, single-button alert titled with the
 * dh_wen_xin_tips string. Its close button carries the dh_iknow text and only dismisses the alert.
 */
package pelralix.callback;

import androidx.lifecycle.Observer;

import alert.AlertDialogBuilder;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;
import com.tyginc.ushowface.R;

public class TipsDialogObserver implements Observer {
  private final PelraLixAddMaterialsActivity activity;

  public TipsDialogObserver(PelraLixAddMaterialsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Object o) {
    String message = (String) o;
    String title = activity.getResources().getString(R.string.dh_wen_xin_tips);
    String confirmText = activity.getResources().getString(R.string.dh_iknow);
    DismissDialogListener listener = new DismissDialogListener(this);
    AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
    dialog.title = title;
    dialog.message = message;
    // Only closeText names a button here; cancelText and confirmText stay null while singleButton
    // is set, and the dismiss listener is attached as the confirm listener.
    dialog.cancelText = null;
    dialog.confirmText = null;
    dialog.cancelListener = null;
    dialog.confirmListener = listener;
    dialog.cancelable = false;
    dialog.paddingHorizontal = 0;
    dialog.paddingTop = 0;
    dialog.cancelColor = 0;
    dialog.singleButton = true;
    dialog.closeText = confirmText;
    dialog.paddingBottom = 0;
    dialog.cancelSize = 0;
    dialog.titleSize = 0;
    dialog.messageTextSize = 0;
    dialog.confirmSize = 0;
    dialog.show();
  }
}
