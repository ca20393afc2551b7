/*
 * Dialog button listener that only dismisses its dialog; the observer passed to the constructor is
 * not kept.
 */
package pelralix.callback;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
  public DismissDialogListener(TipsDialogObserver observer) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
