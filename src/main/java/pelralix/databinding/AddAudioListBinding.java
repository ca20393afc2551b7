/*
 * Binds the add-audio list screen so that its confirm button returns the selected audio to the
 * calling activity. The constructor maps three views, hands the button and RecyclerView to the
 * superclass, and creates one BindingClickListener with id 1. executeBindings attaches that
 * listener to the button when bit 2 of dirtyFlags is set, which the constructor and invalidateAll
 * arrange. onClick then reads the activity supplied by setActivity.
 */
package pelralix.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoria.digitalhumanmodule.ui.activity.AddAudioListActivity;
import com.tyginc.ushowface.R;
import app.callback.BindingClickListener;

import java.util.Objects;

public class AddAudioListBinding extends AddAudioListActivityBase implements BindingClickListener.ClickHandler {

    @Nullable
    public final View.OnClickListener confirmListener;

    /**
     * Starts at -1, with every bit set, and the constructor then sets it to 2. Bit 2 means the
     * confirm listener needs attaching, and bit 1 means the activity changed.
     */
    public long dirtyFlags = -1;

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();

        // rcy_view goes to slot 2. Slots 0 and 1 hold the root RelativeLayout and the confirm
        // button, as the constructor casts them.
        viewIdMap.put(
                R.id.rcy_view,
                2);
    }

    public AddAudioListBinding(@Nullable DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // 3 is the array length: the root, the confirm button and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private AddAudioListBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root,
                                Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (Button) bindings[1],
                (RecyclerView) bindings[2]);

        // The root layout's tag is cleared as well; it is reached only through the array and has
        // no field of its own.
        this.confirmButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);

        root.setTag(
                R.id.dataBinding,
                this);

        this.confirmListener = new BindingClickListener(
                this,
                1);

        synchronized (this) {
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }


    // Returns the chosen audio to the caller and closes the screen
    @Override
    public final void onClick(int _internalCallbackViewIndex,
                              View _internalCallbackView) {
        AddAudioListActivity activity = this.activity;
        if ((activity != null) ? true : false) {
            // The null check above already guarantees this call passes.
            Objects.requireNonNull(activity);

            Intent intent = new Intent();

            // The result carries the selection under the keys path and duration. -1 is the value
            // of Activity.RESULT_OK.
            intent.putExtra("path", activity.selectedPath);
            intent.putExtra("duration", activity.selectedDuration);

            activity.setResult(-1, intent);
            // setResult runs before finish so the result is in place when the screen closes.
            activity.finish();
        }
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Bit 1 from setActivity alone does not reattach the listener.
        if ((localDirtyFlags & 2) != 0) {
            this.confirmButton.setOnClickListener(this.confirmListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable AddAudioListActivity activity) {
        // The activity is stored first so the next tap can read it. Property id 2 matches the id
        // that setVariable accepts.
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 2 is handled. Its value must be an AddAudioListActivity or null, otherwise the
        // cast throws.
        if (variableId == 2) {
            setActivity((AddAudioListActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
