/*
 * Abstract binding base for the confirm dialog layout: it keeps the cancel button that its
 * subclass casts from its view slots, and the DeleteDialog that the implementation's click
 * handling reads and that setDialog assigns.
 */
package pelralix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.voicedialog.DeleteDialog;

public abstract class ConfirmDialogBinding extends ViewDataBinding {

  // variables
   public DeleteDialog mDialog;

  @NonNull
   public final Button btnCancel;

  public ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
    , Button btnCancel, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
  }

  public abstract void setDialog(@Nullable DeleteDialog Dialog);

}
