/*
 * Concrete binding for the avatar dialog. It maps the inflated views into numbered slots, wires
 * the cancel and confirm buttons to click listeners, and routes their clicks back into onClick by
 * source id. A dirty-flag word guarded by this object's lock tracks pending work: bit 0x2 means
 * the listeners still need attaching and bit 0x1 means the dialog variable changed. The handlers
 * read the dialog field when a click happens, so a dialog set later is still seen, and a click
 * before any dialog is set does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import app.dialog.MaterialDeleteDialog;
import com.tyginc.ushowface.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarDialogBindingImpl extends AvatarDialogBinding implements BindingClickListener.ClickHandler {
    
    @Nullable
    public static final SparseIntArray sparseIds = new SparseIntArray();
    
    static {
        // The avatar view has an id but no binding tag, so mapping places it in slot 3 by id. Slot
        // 0 is the root and slots 1 and 2 are the two tagged buttons.
        sparseIds.put(R.id.civ_head, 3);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;
    // variables
    public long mDirtyFlags = -1L;
    // listeners
    @Nullable
    public final View.OnClickListener cancelClickListener;
    /**
     * The ids given to these listeners in the constructor, 1 and 2, select the cancel and confirm
     * branches of onClick.
     */
    @Nullable
    public final View.OnClickListener confirmClickListener;
    
    public AvatarDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Collects four slots (the root, the two tagged buttons and the id-mapped avatar) into an
        // array ordered by slot, then the private constructor casts each one.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sparseIds));
    }
    
    private AvatarDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
         (Button) bindings[1],
         (Button) bindings[2],
         (CircleImageView) bindings[3]);
        
        // Clears the layout tags that were needed only to find these views during mapping. The
        // root is then tagged with this binding under R.id.dataBinding so the binding can be found
        // from the view.
        cancelButton.setTag(null);
        confirmButton.setTag(null);
        rootLayout = (FrameLayout) bindings[0];
        
        rootLayout.setTag(null);
        
        view.setTag(R.id.dataBinding, this);
        // listeners
        cancelClickListener = new BindingClickListener(this, 1);
        confirmClickListener = new BindingClickListener(this, 2);
        
        synchronized (this) {
            // Replaces the initial -1 with only bit 0x2, so the first executeBindings pass,
            // scheduled by requestRebind, attaches the listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set, including 0x1 from setDialog, even though
        // executeBindings does no view work for that bit.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setDialog(@Nullable MaterialDeleteDialog dialog) {
        // Raises bit 0x1 and notifies observers of variable id 2, the same id setVariable accepts.
        // No view is updated, because the handlers read the field directly.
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
            // Reads and clears the flags under the lock, so a bit raised while this pass runs is
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        // Only bit 0x2, set at construction and by invalidateAll, attaches the listeners; a dialog
        // change alone (0x1) skips this.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cancelButton.setOnClickListener(cancelClickListener);
            this.confirmButton.setOnClickListener(confirmClickListener);
        }
    }
    // Listener Stub Implementations
    
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        
        switch(sourceId) {
            
            case 1: {
                
                // Copied to a local so the null check and the calls below use the same reference
                // even if setDialog runs in between.
                MaterialDeleteDialog base = dialog;
            
                boolean dialogNotNull = false;
                dialogNotNull = base != null;
                
                // Cancel only dismisses; with no dialog bound, the click is ignored.
                if (dialogNotNull) {
                    base.dismiss();
                }
                break;
            }
            case 2: {
                
                MaterialDeleteDialog base = dialog;
            
                boolean dialogNotNull = false;
                dialogNotNull = base != null;
                
                if (dialogNotNull) {
                    // Confirm hands the dialog's item to its delete listener before dismissing.
                    // getDeleteListener() is used without a null check, so a bound dialog needs a
                    // listener set.
                    base.getDeleteListener().invoke(base.getItem());
                    base.dismiss();
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2 alone rather than OR-ing, which drops any pending 0x1,
            // since reattaching the listeners is the only work a pass does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is handled, and a value that is not a MaterialDeleteDialog fails the
        // cast. Any other id returns false, which tells the caller it was not handled.
        if (variableId == 2) {
            setDialog((MaterialDeleteDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (the local field count is 0), so this always reports no
        // change.
        return false;
    }
}
