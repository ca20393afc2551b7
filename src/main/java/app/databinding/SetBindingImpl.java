/*
 * Concrete binding for the SetActivity layout. The tagged button in slot 1 gets a click listener,
 * and the RecyclerView is mapped by id into slot 2. When an activity is bound, a click builds and
 * shows an alert dialog from string resources, with a LogoutDialogClickListener as its confirm
 * action. The dirty flags work as in the other bindings: 0x2 attaches the listener and 0x1 records
 * activity changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import alert.AlertDialogBuilder;
import app.callback.BindingClickListener;
import app.common.ScreenUtil;
import app.mine.LogoutDialogClickListener;
import com.talvoria.aiface.mine.SetActivity;
import com.tyginc.ushowface.R;

public class SetBindingImpl extends SetBinding implements BindingClickListener.ClickHandler {
    
    @Nullable
    public static final SparseIntArray sparseIds = new SparseIntArray();
    
    static {
        // The list view has no binding tag, so mapping places it in slot 2 by id.
        sparseIds.put(R.id.rcy_view, 2);
    }
    // variables
    public long mDirtyFlags = -1L;
    // listeners
    @Nullable
    public final View.OnClickListener logoutClickListener;
    
    public SetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots are mapped: the root, the tagged button and the id-mapped list.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, sparseIds));
    }
    
    private SetBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
         (Button) bindings[1],
         (RecyclerView) bindings[2]);
        
        // Clears the mapping tags on the button and the root, then tags the root with this
        // binding.
        actionButton.setTag(null);
        
        ((RelativeLayout) bindings[0]).setTag(null);
        
        view.setTag(R.id.dataBinding, this);
        // listeners
        logoutClickListener = new BindingClickListener(this, 1);
        
        synchronized (this) {
            // Sets only bit 0x2, so the first pass attaches the listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    
    @Override
    public void setActivity(@Nullable SetActivity activity) {
        // Raises 0x1 and notifies id 2; the click handler reads the field later, so no view needs
        // updating.
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notify observers of the bound variable
        notifyPropertyChanged(2);
        requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        
        synchronized (this) {
            // Takes and clears the flags under the lock, so bits raised during the pass survive
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs on the first pass and after invalidateAll only.
            this.actionButton.setOnClickListener(logoutClickListener);
        }
    }
    // Listener Stub Implementations
    
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        
        // There is a single listener, so sourceId is not checked; with no activity bound, the
        // click does nothing.
        SetActivity activityNotNull = activity;
    
        boolean activityNotNullMine = false;
        activityNotNullMine = activityNotNull != null;
        
        if (activityNotNullMine) {
            // One 15 dp value converted to pixels is reused below for the horizontal, top and
            // bottom padding.
            int padding = ScreenUtil.dpToPx(activityNotNull, 15.0f);
            
            String title = activityNotNull.getResources().getString(R.string.title_wen_xin_tips);
            String message = activityNotNull.getResources().getString(R.string.txt_exit_app_tips);
            String confirmText = activityNotNull.getResources().getString(R.string.btn_set_ok);
            // Built from the activity and set as the confirm listener, while the cancel text and
            // cancel listener are left null.
            LogoutDialogClickListener clicklistener = new LogoutDialogClickListener(activityNotNull);
            
            AlertDialogBuilder builder = new AlertDialogBuilder(activityNotNull);
            builder.title = title;
            builder.message = message;
            builder.cancelText = null;
            builder.cancelListener = null;
            builder.confirmText = confirmText;
            builder.confirmListener = clicklistener;
            builder.cancelable = false;
            builder.paddingHorizontal = padding;
            builder.paddingTop = padding;
            builder.paddingBottom = padding;
            
            builder.singleButton = false;
            builder.closeText = "知道了";
            
            builder.cancelColor = 0;
            // Only the message size is set explicitly, at 16; the title, confirm and cancel sizes
            // are left at 0.
            builder.messageTextSize = 16;
            builder.titleSize = 0;
            builder.confirmSize = 0;
            builder.cancelSize = 0;
        
            // Each click creates a new builder and shows a new dialog.
            builder.show();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2, so the listener is reattached on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 2 is handled; other ids return false, and a value of the wrong type fails the
        // cast.
        if (variableId == 2) {
            setActivity((SetActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        return false;
    }
}
