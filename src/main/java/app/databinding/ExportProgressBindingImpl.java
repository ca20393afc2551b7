/*
 * Concrete binding for the export-progress dialog that has no variables and no click listeners.
 * The constructor maps four slots, passes the progress bar and two texts to the superclass, and
 * schedules one rebind. Because nothing is bound, executeBindings only clears the dirty flag,
 * which hasPendingBindings then reports as clear.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.tyginc.ushowface.R;

public class ExportProgressBindingImpl extends ExportProgressBinding {

  // region 属性

  // 全局
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // The texts take slots 1 and 2 and the progress bar slot 3. Slot 0 is the root layout.
    viewIds.put(R.id.tv_exporting, 1);
    viewIds.put(R.id.tv_tips, 2);
    viewIds.put(R.id.progress, 3);
  }
  public long mDirtyFlags = -1L;

  // endregion 属性

  // region 方法

  public ExportProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    // Four slots cover indexes 0 to 3 used by the private constructor.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, viewIds));
  }

  private ExportProgressBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // The superclass stores only slot 3 as progressBar.
    super(bindingComponent, view, 0, (ProgressBar) bindings[3], (TextView) bindings[1],
        (TextView) bindings[2]

        );

    ((ConstraintLayout) bindings[0]).setTag(null);
    // The tag lets the library find this binding from its root view.
    view.setTag(R.id.dataBinding, this);

    synchronized (this) {
        // Bit 1 only marks the first pass as pending. No expression depends on it.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With nothing to bind, clearing the flag is the whole pass, and it makes hasPendingBindings
      // return false.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }

  // endregion 方法

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, so every setVariable call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
