/*
 * Abstract binding for the portray works dialog layout. It holds the back and upload buttons, a
 * RecyclerView of works and a text view, has a slot for the owning dialog, and provides a static
 * inflate call for the layout.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoria.aiface.dialog.PortrayWorksDialog;

public abstract class PortrayWorksBinding extends ViewDataBinding {
    
    public static final int viewId = 0;
    
    /**
     * This base never writes the field; only an implementation's setDialog does, so it is null
     * until then.
     */
    public PortrayWorksDialog dialog;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final Button uploadButton;

    @NonNull
    public final RecyclerView worksList;

    @NonNull
    public final TextView emptyText;

    /**
     * Keeps four of the passed views as fields, in the order given by the implementation's slot
     * casts.
     */
    public PortrayWorksBinding(Object bindingComponent, View root, int localFieldCount
        , ImageButton backButton
        , Button uploadButton
        , RecyclerView worksList
        , ConstraintLayout rootLayout
        , TextView emptyText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.uploadButton = uploadButton;
        this.worksList = worksList;
        this.emptyText = emptyText;
    }
    
    public abstract void setDialog(@Nullable PortrayWorksDialog dialog);

    @NonNull
    public static PortrayWorksBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place getRoot() into a
        // window or parent itself.
        return inflateInternal(inflater, R.layout.dialog_portray_works, null, false, null);
    }
}
