/*
 * Concrete binding for the "my works" screen. The left button toggles select-all on the activity,
 * relabels itself and posts a CompositionAllSelEvent with the new state over EventBus. The right
 * button opens a delete-confirmation AlertDialogBuilder whose confirm action is a
 * DeleteWorksDialogClickListener. Listeners are created once in the constructor and attached in
 * executeBindings when dirty bit 2 is set. Flags are guarded by synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talvoria.aiface.event.CompositionAllSelEvent;
import com.talvoria.aiface.mine.MyCompositionActivity;
import com.tyginc.ushowface.R;

import alert.AlertDialogBuilder;
import app.common.ScreenUtil;
import app.callback.BindingClickListener;
import app.mine.DeleteWorksDialogClickListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的作品 <br>
 */
public class MyCompositionBindingImpl extends MyCompositionBinding implements BindingClickListener.ClickHandler {

  // region 属性

  @Nullable
  public final View.OnClickListener clickListener2;
  @Nullable
  public final View.OnClickListener clickListener1;

  // 全局
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // Slots 3 to 5 come from view ids. Slots 0 to 2 are the root LinearLayout and the left and
    // right buttons.
    viewIds.put(R.id.tablayout, 3);
    viewIds.put(R.id.viewpager2, 4);
    viewIds.put(R.id.opt_view, 5);
  }

  /**
   * Bit 1 marks a new activity, and bit 2 means the click listeners must be attached.
   */
  public long mDirtyFlags = -1L;

  // endregion 属性
  // region 方法

  public MyCompositionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
    // Six slots match indexes 0 to 5 read by the private constructor.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, viewIds));
  }

  private MyCompositionBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // The opt_view slot (5) becomes buttonBar, the tab layout comes from slot 3 and the pager from
    // slot 4.
    super(bindingComponent, view, 0, (Button) bindings[1], (Button) bindings[2],
        (LinearLayout) bindings[5], (TabLayout) bindings[3], (ViewPager2) bindings[4]
        );
    this.leftButton.setTag(null);
    this.rightButton.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);

    view.setTag(R.id.dataBinding, this);
    // Numbers must match onClick: 1 left, 2 right.
    clickListener2 = new BindingClickListener(this, 2);
    clickListener1 = new BindingClickListener(this, 1);

    // Bit 2 makes the first pass attach both listeners.
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock so concurrent requests are not lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 2 alone decides whether listeners are attached. setActivity's bit 1 does not.
    if ((dirtyFlags & 2) != 0) {
      ///////////////////////////////////////////////////////////////////////////
      // 点击事件
      ///////////////////////////////////////////////////////////////////////////
      this.leftButton.setOnClickListener(clickListener1);
      this.rightButton.setOnClickListener(clickListener2);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports pending work for any nonzero bit.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }

  @Override
  public final void onClick(int mClick, View view) {
    // The switch value is the listener number. Both cases are ignored while activity is null.
    switch (mClick) {
      case 1: {
        final boolean activityJavaLangObjectNull = activity != null;
        if (activityJavaLangObjectNull) {
          // Toggling from not-all-selected sets the label to cancel-all and the state to true.
          // From all-selected, it restores the select-all label and sets false.
          if (!activity.getAllSelected()) {
            ((MyCompositionBinding) activity.binding).leftButton
                .setText(activity.getResources().getString(R.string.btn_cancel_all));
            activity.setAllSelected(true);
          } else {
            ((MyCompositionBinding) activity.binding).leftButton
                .setText(activity.getResources().getString(R.string.btn_all_sel));
            activity.setAllSelected(false);
          }
          // The event carries the state read back after the toggle, so subscribers always get the
          // new value.
          EventBus.getDefault()
              .post(new CompositionAllSelEvent(activity.getAllSelected()));
        }
        break;
      }
      case 2: {
        final boolean activityJavaLangObjectNull = activity != null;
        if (activityJavaLangObjectNull) {
          // 15 dp, converted with the activity's density, is used for the horizontal, top and
          // bottom padding below.
          int paddingPx = ScreenUtil.dpToPx(activity, 15.0F);

          String title = activity.getResources().getString(R.string.dialog_tips_title);
          String msg = activity.getResources().getString(R.string.dialog_tips_del_works);
          String ok_txt = activity.getResources().getString(R.string.dialog_tips_ok);

          // Confirming the dialog runs this listener, which receives the activity.
          DeleteWorksDialogClickListener clickListener = new DeleteWorksDialogClickListener(
              activity);
          // Fields are set directly on the builder and only take effect through the show call at
          // the end.
          AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
          dialog.title = title;
          dialog.message = msg;
          dialog.cancelText = null;
          dialog.cancelListener = null;
          dialog.confirmText = (ok_txt);
          dialog.confirmListener = clickListener;

          dialog.cancelable = false;
          dialog.paddingHorizontal = paddingPx;
          dialog.paddingTop = paddingPx;
          dialog.paddingBottom = paddingPx;
          dialog.singleButton = false;
          dialog.closeText = "知道了";
          dialog.cancelColor = 0;
          dialog.messageTextSize = 16;
          dialog.titleSize = 0;
          dialog.confirmSize = 0;
          dialog.cancelSize = 0;

          // Shown only after every field is assigned.
          dialog.show();
        }
        break;
      }
    }
  }

  @Override
  public void setActivity(@Nullable MyCompositionActivity activity) {
    // Only bit 1 is set, so the listeners stay as they are. The click handler reads the activity
    // field at click time.
    this.activity = activity;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  // endregion 方法

    @Override
    public void invalidateAll() {
        // Resetting to 2 makes the next pass reattach both listeners and drops bit 1.
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 2 is the only one accepted, and the value must be a MyCompositionActivity or
        // null.
        if (variableId == 2) {
            setActivity((MyCompositionActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this never asks for a rebind.
        return false;
    }
}
