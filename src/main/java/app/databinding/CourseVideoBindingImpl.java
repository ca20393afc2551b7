/*
 * Concrete binding for the course video layout. It attaches one click listener to the back button
 * and finishes the bound activity when that listener fires. The views fill six slots: the root at
 * 0, the tagged back button at 1, and the rest by id. Dirty bit 0x2 drives the single listener
 * attachment. Bit 0x1 records activity changes but needs no view work, because the click reads the
 * field at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import com.talvoria.aiface.customtemplate.CourseVideoActivity;
import com.talvoria.libbase.view.EmptyControlVideo;
import com.tyginc.ushowface.R;

public class CourseVideoBindingImpl extends CourseVideoBinding implements BindingClickListener.ClickHandler {
    
    @Nullable
    public static final SparseIntArray sparseIds = new SparseIntArray();
    
    static {
        // The views without binding tags go into slots 2 to 5 by id, and these numbers must match
        // the casts in the private constructor.
        sparseIds.put(R.id.video_player, 2);
        sparseIds.put(R.id.status_view, 3);
        sparseIds.put(com.tyginc.ushowface.R.id.title_view, 4);
        sparseIds.put(R.id.tv_title, 5);
    }
    // variables
    public long mDirtyFlags = -1L;
    // listeners
    @Nullable
    public final View.OnClickListener backClickListener;
    
    public CourseVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Maps six slots from the inflated tree before the private constructor casts them.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sparseIds));
    }
    
    private CourseVideoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
         (ImageButton) bindings[1],
         (View) bindings[3],
         (ConstraintLayout) bindings[4],
         (TextView) bindings[5],
         (EmptyControlVideo) bindings[2]);
        
        // Only the back button and the root carried binding tags, so only those two are cleared.
        backButton.setTag(null);
        
        ((ConstraintLayout) bindings[0]).setTag(null);
        
        // Tags the root with this binding so the binding can be looked up from the view later.
        view.setTag(R.id.dataBinding, this);
        // listeners
        backClickListener = new BindingClickListener(this, 1);
        
        synchronized (this) {
            // Sets only bit 0x2, so the first pass attaches the back listener.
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
    public void setActivity(@Nullable CourseVideoActivity activity) {
        // Raises bit 0x1 and notifies id 2, the id setVariable accepts; no view needs updating.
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
            // Takes and zeroes the flags together under the lock, so bits raised during the pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs on the first pass and after invalidateAll, not after a plain activity change.
            this.backButton.setOnClickListener(backClickListener);
        }
    }
    // Listener Stub Implementations
    
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        
        // There is only one listener, so sourceId is not checked. A click finishes the bound
        // activity, or does nothing when no activity is bound.
        CourseVideoActivity base = activity;
    
        boolean dialogNotNull = false;
        dialogNotNull = base != null;
        
        if (dialogNotNull) {
            base.finish();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2, so the next pass reattaches the listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 2 is the only variable handled; other ids return false, and a value of the wrong type
        // fails the cast.
        if (variableId == 2) {
            setActivity((CourseVideoActivity) variable);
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
