/*
 * Binds an account security layout whose one clickable area opens a logout tips dialog for the
 * current activity. The constructor maps three view slots, registers the binding on its root and
 * schedules a first rebind; executeBindings then puts the click listener on the layout.
 * setActivity, or setVariable with id 2, stores the activity that onClick reads at click time, so
 * clicks before an activity is set do nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.mine.AccountSecurityActivity;
import com.tyginc.ushowface.R;

import app.dialog.LogoutTipsDialog;
import app.mine.OpenLogOffLambda;
import app.callback.BindingClickListener;

public class BindPhoneBinding extends AccountSecurityBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public final View.OnClickListener clickListener;
    /**
     * Bit 0x1 records a new activity and bit 0x2 requests listener wiring; any nonzero value means
     * a rebind is pending.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The id-mapped text view gets slot 2, while slots 0 and 1 (the root and the clickable
        // layout) are found through layout tags, which is why mapBindings is asked for 3 slots.
        VIEW_IDS.put(R.id.tv_bind_phone, 2);
    }

    public BindPhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    // Views mapped from the layout, indexed by binding slot
    private BindPhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange never reporting
        // a change.
        super(bindingComponent, root,
                0, (RelativeLayout) bindings[1], (TextView) bindings[2]);

        // Clears the tags the layout used to mark these views for mapping.
        this.rootLayout.setTag(null);
        RelativeLayout layout0 = ((RelativeLayout)bindings[0]);
        layout0.setTag(null);
        // Registering the binding on the root lets it be looked up from the view later.
        root.setTag(R.id.dataBinding, this);

        // Built with this binding as handler and number 1; onClick here does not branch on that
        // number.
        clickListener = new BindingClickListener(this, 1);

        synchronized(this) {
                // Replaces the initial -1 with only the wiring bit, so the first executeBindings
                // attaches the listener.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable AccountSecurityActivity activity) {
        this.activity = activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId , View view) {
        final AccountSecurityActivity instance = activity;
        boolean flag = (instance) != null;
            if (flag) {
                new LogoutTipsDialog(instance, new OpenLogOffLambda(instance)).show();
            }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the wiring bit triggers work; a pending 0x1 is cleared without action because
        // onClick reads the activity field directly.
        if ((dirtyFlags & 0x2L) != 0) {
                this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending 0x1, which executeBindings would ignore
            // anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 2) {
            // Any other id returns false so the caller knows the value was not taken; an object of
            // the wrong type for id 2 fails the cast.
            setActivity((AccountSecurityActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
