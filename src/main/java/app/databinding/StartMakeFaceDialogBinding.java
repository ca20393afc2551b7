/*
 * Abstract holder for the start-make-face dialog layout, keeping its close and start buttons, a
 * list, a title and the StartMakeFaceDialog variable. Subclasses implement setDialog and the
 * binding work. inflate builds dialog_start_make_face without a parent, so the caller attaches the
 * root.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class StartMakeFaceDialogBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final android.widget.Button startButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView titleText;
    // variables
    public com.talvoria.aiface.dialog.StartMakeFaceDialog mDialog;

    public StartMakeFaceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton closeButton
        , android.widget.Button startButton
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView titleText
        , android.widget.TextView tvContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.startButton = startButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
    public abstract void setDialog(@Nullable com.talvoria.aiface.dialog.StartMakeFaceDialog Dialog);

    @Nullable
    public com.talvoria.aiface.dialog.StartMakeFaceDialog getDialog() {
        // Returns the current mDialog, which is null before one is assigned.
        return mDialog;
    }

    public static final int NO_STATE = 0x0;

    @NonNull
    public static StartMakeFaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.dialog_start_make_face, null, false, null);
    }
}
