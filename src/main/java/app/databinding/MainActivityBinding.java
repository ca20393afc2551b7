/*
 * Concrete binding for the main screen. It connects three views to a MainActivity so that each
 * click switches to a tab. The constructor maps nine views, creates three click listeners with ids
 * 1 to 3, sets dirty bit 0x4 and requests a rebind; executeBindings then attaches the listeners.
 * setActivity stores the activity and sets bit 0x2, and onClick reads that activity on every click
 * and turns the listener id into a tab index. setHandler only stores its value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.MainActivity;
import com.tyginc.ushowface.R;

import app.data.HomeViewModel;
import app.callback.BindingClickListener;

public class MainActivityBinding extends MainBinding2 implements BindingClickListener.ClickHandler
{
    /**
     * Slots 1 to 3 are not listed; with the root in slot 0 they are the views that reach the
     * superclass as bindings[1], [2] and [3].
     */
    @Nullable
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    /**
     * Bit 0x2 marks an activity change and bit 0x4 marks that the tab listeners must be attached.
     * The constructor replaces the starting -1 with 0x4.
     */
    public long dirtyFlags = -1;

    @Nullable
    public final View.OnClickListener secondTabListener;
    @Nullable
    public final View.OnClickListener thirdTabListener;
    @Nullable
    public final View.OnClickListener firstTabListener;

    static {
        VIEW_INDEXES.put(R.id.status_view, 4);
        VIEW_INDEXES.put(R.id.content_view, 5);
        VIEW_INDEXES.put(R.id.bottom_view, 6);
        VIEW_INDEXES.put(R.id.tv_face, 7);
        VIEW_INDEXES.put(R.id.tv_mine, 8);
    }

    public MainActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 9 covers slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_INDEXES));
    }

    private MainActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[6], (FrameLayout) bindings[5],
                (View) bindings[4], (FrameLayout) bindings[1], (FrameLayout) bindings[3],
                (ImageView) bindings[2], (ImageView) bindings[7], (ImageView) bindings[8]);

        ((RelativeLayout) bindings[0]).setTag(null);
        fragmentContainer.setTag(null);
        bottomContainer.setTag(null);
        homeIcon.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Each id matches a case in onClick: 1 gives switchTab(0), 2 gives switchTab(1) and 3
        // gives switchTab(2).
        secondTabListener = new BindingClickListener(this, 2);
        thirdTabListener = new BindingClickListener(this, 3);
        firstTabListener = new BindingClickListener(this, 1);

        synchronized (this) {
            // Only 0x4 is set, so the first executeBindings attaches all three listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is pending, for example 0x2 after setActivity.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable HomeViewModel handler) {
        // Stores the handler without setting a dirty bit or notifying a property, and setVariable
        // never routes here, so only direct calls set it.
        this.mHandler = handler;
    }

    @Override
    public void setActivity(@Nullable MainActivity activity) {
        this.activity = activity;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Property id 2 matches the id that setVariable accepts. onClick reads this.activity on
        // each click, so no view is rebound.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // For example, a tap on homeIcon goes to secondTabListener (id 2), which reaches
        // switchTab(1).
        if ((dirtyFlags & 0x4L) != 0) {
            fragmentContainer.setOnClickListener(firstTabListener);
            bottomContainer.setOnClickListener(thirdTabListener);
            homeIcon.setOnClickListener(secondTabListener);
        }
    }

    @Override
    public final void onClick(int viewId, View view)
    {
        {
            // With no activity set, every click is ignored.
            MainActivity instance = this.activity;
            Boolean instanceJavaLangObjectNull = (instance) != (null);
            if (instanceJavaLangObjectNull) {
                // Any viewId other than 1, 2 or 3 falls through the switch and does nothing.
                switch(viewId) {
                    case (1) :
                        instance.switchTab(0);
                        break;
                    case (2) :
                        instance.switchTab(1);
                        break;
                    case (3) :
                        instance.switchTab(2);
                        break;
                }
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to 0x4 alone, dropping a pending 0x2, and reattaches the three listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 2, the activity, is accepted, so the handler cannot be set through setVariable.
        if (variableId == 2) {
            setActivity((MainActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
