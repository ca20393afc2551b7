/*
 * Abstract data-binding holder for the account-and-security screen, keeping the root
 * RelativeLayout and an optional AccountSecurityActivity that layout expressions can reach. A
 * concrete subclass supplies setActivity. The static inflate builds the holder from
 * R.layout.activity_account_security with no parent, so the caller must attach the returned root
 * view itself.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.mine.AccountSecurityActivity;

/**
 * 账户与安全 <br>
 */
public abstract class AccountSecurityBinding extends ViewDataBinding {

  public static final int defaultIndex = 0;

  ///////////////////////////////////////////////////////////////////////////
  // 属性

  // Views
  @NonNull
  public final RelativeLayout rootLayout;

  // 数据
  @Nullable
  public AccountSecurityActivity activity;

  //////////////////////////////////////////////////////////////////////////
  // 方法

  public AccountSecurityBinding(Object component, View view, int _localFieldCount,
      RelativeLayout rootLayout, TextView labelText) {
    // The base class receives the binding component, root view and observable field count. Of the
    // two views passed in, only rootLayout is kept as a field.
    super(component, view, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  /**
   * The subclass stores the activity and marks its bindings dirty so the next rebind pass can use
   * it.
   */
  public abstract void setActivity(@Nullable AccountSecurityActivity activity);

    @NonNull
    public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent, false attach flag and null binding component mean the layout is
        // inflated standalone with the default component.
        return inflateInternal(inflater, R.layout.activity_account_security, null, false, null);
    }
}
