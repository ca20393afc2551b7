/*
 * Binds a confirm-dialog layout to a WorkCompleteLeaveDialog held in the inherited dialog field.
 * The constructor maps the view tree into a six-slot array, hands the buttons to the superclass,
 * and creates three BindingClickListener objects numbered 1 to 3. executeBindings attaches them to
 * the confirm, cancel and close buttons. onClick then routes each number to the dialog's listener
 * and dismisses the dialog. Every read and write of mDirtyFlags happens under synchronized(this),
 * because rebinds can be requested from other threads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.callback.BindingClickListener;
import app.dialog.WorkCompleteLeaveDialog;

import com.tyginc.ushowface.R;

/**
 * 确认框 <br>
 */
public class ConfirmDialogBinding extends ChoiceDialogBinding implements BindingClickListener.ClickHandler {

  ///////////////////////////////////////////////////////////////////////////
  // 属性

  // Views
  @NonNull
  public final FrameLayout rootLayout;

  // 全局
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();
  // Click listener.
  @Nullable
  public final View.OnClickListener listener1;
  @Nullable
  public final View.OnClickListener listener2;
  @Nullable
  public final View.OnClickListener listener3;
  /**
   * Dirty bits: bit 1 (0x1) is set by setDialog and bit 2 (0x2) means the click listeners must be
   * attached. The -1 start value is replaced by 2 in the constructor.
   */
  public long mDirtyFlags = -1L;

  ///////////////////////////////////////////////////////////////////////////
  // 方法

  public ConfirmDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    // mapBindings fills six slots. viewIds places the two tip texts at slots 4 and 5, and slots 0
    // to 3 are the root and the three buttons read by the private constructor.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, viewIds));
  }

  private ConfirmDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (Button) bindings[1], (Button) bindings[2], (ImageButton) bindings[3],
        (TextView) bindings[4], (TextView) bindings[5]);
    // Clearing the tags that mapBindings read frees them for other code once mapping is done.
    this.confirmButton.setTag(null);
    this.cancelButton.setTag(null);
    this.closeButton.setTag(null);
    // Views
    rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);

    // Storing this binding under R.id.dataBinding on the root lets the library find the existing
    // binding from the view later.
    view.setTag(R.id.dataBinding, this);
    // Click listener
    listener3 = new BindingClickListener(this, 3);
    listener2 = new BindingClickListener(this, 2);
    listener1 = new BindingClickListener(this, 1);

    // Setting bit 2 before requestRebind makes the first executeBindings pass attach all three
    // listeners.
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    ///////////////////////////////////////////////////////////////////////////
    // 1. 保存脏标志位到局部变量中并清零。
    ///////////////////////////////////////////////////////////////////////////
    long dirtyFlags;
    // Copying and zeroing the flags under the lock keeps any flag set while bindings run for the
    // next pass instead of losing it.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 2. 对于dirtyFlags脏标志位的非零值，执行所有绑定表达式。
    ///////////////////////////////////////////////////////////////////////////
    if ((dirtyFlags & 2L) != 0) {
      ///////////////////////////////////////////////////////////////////////////
      // 点击事件
      ///////////////////////////////////////////////////////////////////////////
      confirmButton.setOnClickListener(listener1);
      cancelButton.setOnClickListener(listener2);
      closeButton.setOnClickListener(listener3);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero bit, including bit 1 left by setDialog, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setDialog(@Nullable WorkCompleteLeaveDialog dialog) {
    // Only bit 1 is set here, so the listeners are not reattached. onClick reads the dialog field
    // when the click happens, so a new dialog still takes effect for the next click.
    this.dialog = dialog;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    // 2 is the variable id that setVariable also accepts for the dialog.
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public final void onClick(int view, View view1) {
    // The first argument is the number given to BindingClickListener. The clicked View is not
    // used.
    switch (view) {
      case 1: {
        final boolean dialogJavaLangObjectNull = dialog != null;
        if (dialogJavaLangObjectNull) {
          // With no listener set, the dialog is still dismissed, so a click always closes a
          // non-null dialog.
          if (dialog.getListener() != null) {
            dialog.getListener().onLeave();
          }
          dialog.dismiss();
        }
        break;
      }
      case 2: {
        final boolean dialogJavaLangObjectNull1 = dialog != null;
        if (dialogJavaLangObjectNull1) {
          if (dialog.getListener() != null) {
            dialog.getListener().onStay();
          }
          dialog.dismiss();
        }
        break;
      }
      case 3: {
        final boolean dialogJavaLangObjectNull2 = dialog != null;
        if (dialogJavaLangObjectNull2) {
          // The close button dismisses without calling onLeave or onStay.
          dialog.dismiss();
        }
        break;
      }
    }
  }

  static {
    // Only views without a binding tag need an entry here. Their ids map to slots 4 and 5 of the
    // bindings array.
    viewIds.put(R.id.tv_cancel_tips, 4);
    viewIds.put(R.id.tv_exit_tips, 5);
  }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This resets the flags to exactly 2, which drops a pending bit 1 but still triggers
            // listener attachment.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false so the caller knows this binding has no such variable. A
        // value of the wrong type causes a ClassCastException.
        if (variableId == 2) {
            setDialog((WorkCompleteLeaveDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever needs a rebind.
        return false;
    }
}
