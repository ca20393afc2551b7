/*
 * Abstract binding for the SetActivity screen layout. It exposes an action button and a
 * RecyclerView and declares setActivity, which the implementation uses to store the activity that
 * its click handler reads.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoria.aiface.mine.SetActivity;

public abstract class SetBinding extends ViewDataBinding {
    
    public static final int viewId = 0;
    
    /**
     * Null until setActivity runs; the implementation's click handler does nothing while it is
     * null.
     */
    public SetActivity activity;

    @NonNull
    public final Button actionButton;
    @NonNull
    public final RecyclerView listView;

    public SetBinding(Object bindingComponent, View root, int localFieldCount
        , Button actionButton
        , RecyclerView listView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.listView = listView;
    }
    
    public abstract void setActivity(@Nullable SetActivity activity);

}
