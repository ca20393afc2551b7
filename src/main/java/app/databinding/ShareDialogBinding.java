/*
 * Abstract base for the share dialog layout. It keeps a close button and the share list, holds the
 * ShareDialog that a subclass stores through setDialog and exposes it with getDialog, and inflates
 * itself from R.layout.dialog_share.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoria.aiface.dialog.ShareDialog;

public abstract class ShareDialogBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    @NonNull
    public final ImageButton ivClose;
    @NonNull
    public final RecyclerView shareList;
    public ShareDialog mDialog;

    /**
     * The title TextView argument is accepted but not kept, and recyclerView is stored as
     * shareList.
     */
    public ShareDialogBinding(Object component, View rootView, int localFieldCount,
                              ImageButton ivClose, RecyclerView recyclerView, TextView title) {
        super(component, rootView, localFieldCount);
        this.ivClose = ivClose;
        this.shareList = recyclerView;
    }

    public abstract void setDialog(@Nullable ShareDialog dialog);

    /**
     * Returns null until a subclass has stored a dialog through setDialog.
     */
    @Nullable
    public ShareDialog getDialog() {
        return mDialog;
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.dialog_share, null, false, null);
    }
}
