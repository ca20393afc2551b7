/*
 * Dialog button listener that only dismisses the dialog it belongs to, shared through one static
 * instance.
 */
package aiface.portray.callback;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
  public static final DismissListener INSTANCE = new DismissListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
