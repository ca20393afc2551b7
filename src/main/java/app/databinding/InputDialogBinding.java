/*
 * Abstract data-binding holder for an input dialog, exposing a close button, confirm and cancel
 * buttons, and the text field. It also keeps an optional ExtractVideoDialog. A subclass implements
 * setDialog to store the dialog and refresh bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialog.ExtractVideoDialog;

/**
 * 输入框 <br>
 */
public abstract class InputDialogBinding extends ViewDataBinding {

  public static final int defaultIndex = 0;

  ///////////////////////////////////////////////////////////////////////////
  // 属性

  // Views
  @NonNull
  public final ImageButton closeButton;
  @NonNull
  public final Button confirmButton;
  @NonNull
  public final Button cancelButton;
  @NonNull
  public final EditText inputField;

  // 数据
  @Nullable
  public ExtractVideoDialog dialog;

  ///////////////////////////////////////////////////////////////////////////
  // 方法

  public InputDialogBinding(Object component, View view, int _localFieldCount,
      ImageButton closeButton, Button confirmButton,
      Button cancelButton, EditText inputField, TextView tvAction) {
    // The action TextView passed last is not kept, so it cannot be reached through this holder.
    super(component, view, _localFieldCount);
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.inputField = inputField;
  }

  /**
   * The implementing class decides how setting the dialog triggers a rebind; the dialog field is
   * where it is stored.
   */
  public abstract void setDialog(@Nullable ExtractVideoDialog dialog);
}
