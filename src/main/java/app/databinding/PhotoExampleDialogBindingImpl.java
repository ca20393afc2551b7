/*
 * Concrete binding for the photo example dialog that attaches four click listeners and handles
 * them in one onClick switch. Slot 0 is the root, slots 1 to 4 are the tagged buttons handed to
 * the base constructor, and slots 5 to 11 are text and image views mapped by id. Dirty bit 0x2
 * triggers the single listener attachment. setDialog raises only 0x1, and the handlers read the
 * dialog field at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import com.talvoria.aiface.dialog.PhotoExampleDialog;
import com.tyginc.ushowface.R;

public class PhotoExampleDialogBindingImpl extends PhotoExampleDialogBase implements BindingClickListener.ClickHandler {
    
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        // The views without tags take slots 5 to 11 by id, and these numbers must match the casts
        // passed to the base constructor.
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_font_label, 6);
        sViewsWithIds.put(R.id.iv_example_pic, 7);
        sViewsWithIds.put(R.id.tv_error_label, 8);
        sViewsWithIds.put(R.id.iv_error, 9);
        sViewsWithIds.put(R.id.tv_add_one_face, 10);
        sViewsWithIds.put(R.id.tv_delete_tips, 11);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;
    // variables
    public long mDirtyFlags = -1L;
    // listeners
    @Nullable
    public final View.OnClickListener mListener1;
    @Nullable
    public final View.OnClickListener mListener2;
    @Nullable
    public final View.OnClickListener mListener3;
    @Nullable
    public final View.OnClickListener mListener4;
    
    public PhotoExampleDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Gathers 12 slots from the view tree before the private constructor casts them.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, null, sViewsWithIds));
    }
    
    private PhotoExampleDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
         (ImageButton) bindings[1],
         (Button) bindings[2],
         (Button) bindings[3],
         (Button) bindings[4],
         (ImageView) bindings[9],
         (ImageView) bindings[7],
         (TextView) bindings[10],
         (TextView) bindings[11],
         (TextView) bindings[8],
         (TextView) bindings[6],
         (TextView) bindings[5]);
        
        // Clears the mapping tags on the four buttons, then on the root below.
        closeButton.setTag(null);
        confirmButton.setTag(null);
        cancelButton.setTag(null);
        retryButton.setTag(null);
        
        // The root frame is kept in this class because the base constructor receives only the
        // child views.
        rootLayout = (FrameLayout) bindings[0];
        
        rootLayout.setTag(null);
        
        view.setTag(R.id.dataBinding, this);
        // listeners
        mListener1 = new BindingClickListener(this, 1);
        mListener2 = new BindingClickListener(this, 2);
        mListener3 = new BindingClickListener(this, 3);
        mListener4 = new BindingClickListener(this, 4);
        
        synchronized (this) {
            // Sets only bit 0x2, so the first pass attaches the four listeners.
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
    public void setDialog(@Nullable PhotoExampleDialog dialog) {
        // Raises 0x1 and notifies id 2, the id setVariable handles. No view is redrawn, because
        // the clicks read the field.
        this.dialog = dialog;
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
            // Reads and zeroes the flags together under the lock, so a change made during the pass
            // waits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        // Runs on the first pass and after invalidateAll; a dialog change alone skips this.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(mListener1);
            this.confirmButton.setOnClickListener(mListener2);
            this.cancelButton.setOnClickListener(mListener3);
            this.retryButton.setOnClickListener(mListener4);
        }
    }
    // Listener Stub Implementations
    
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        
        switch(sourceId) {
            
            // Ids 1 and 2 both only dismiss the dialog, and both ignore the click when no dialog
            // is bound.
            case 1: {
                
                PhotoExampleDialog base = dialog;
            
                boolean dialogNotNull = false;
                dialogNotNull = base != null;
                
                if (dialogNotNull) {
                    base.dismiss();
                }
                break;
            }
            case 2: {
                
                PhotoExampleDialog base = dialog;
            
                boolean dialogNotNull = false;
                dialogNotNull = base != null;
                
                if (dialogNotNull) {
                    base.dismiss();
                }
                break;
            }
            case 3: {
                
                PhotoExampleDialog base = dialog;
            
                boolean dialogNotNull = false;
                dialogNotNull = base != null;
                
                if (dialogNotNull) {
                    // Id 3 calls the dialog listener's onConfirm when a listener is set, then
                    // dismisses whether or not one was set.
                    if (base.listener != null) {
                        base.listener.onConfirm();
                    }
                    base.dismiss();
                }
                break;
            }
            case 4: {
                
                PhotoExampleDialog base = dialog;
            
                boolean dialogNotNull = false;
                dialogNotNull = base != null;
                
                if (dialogNotNull) {
                    // Id 4 does the same with onDismiss: a null listener is skipped and the dialog
                    // still closes.
                    if (base.listener != null) {
                        base.listener.onDismiss();
                    }
                    base.dismiss();
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2, forcing the listeners to be reattached on the next
            // pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only id 2; a value of another type fails the cast, and other ids return false.
        if (variableId == 2) {
            setDialog((PhotoExampleDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here ever asks for a rebind.
        return false;
    }
}
