/*
 * Abstract base for the dialog_update_app layout binding. It keeps the close, update and ok
 * buttons, the button bar, a progress bar, and the notes, file size and version texts as final
 * fields. It also holds the UpdateAppDialog that UpdateAppDialogBinding's click handlers call, and
 * inflate builds the binding without a parent.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.dialog.UpdateAppDialog;

public abstract class UpdateAppBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final Button updateButton;
    @NonNull
    public final Button okButton;
    @NonNull
    public final LinearLayout buttonBar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView notesView;
    @NonNull
    public final TextView fileSizeView;
    @NonNull
    public final TextView versionView;
    /**
     * Null until a setDialog implementation stores it.
     */
    public UpdateAppDialog dialog;

    static {
        // No observable local fields are tracked.
        LOCAL_FIELD_COUNT = 0;
    }

    public UpdateAppBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button closeButton
        , Button updateButton
        , Button okButton
        , LinearLayout buttonBar
        , ProgressBar progressBar
        , ScrollView contentScrollView
        , TextView notesView
        , TextView fileSizeView
        , TextView versionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.updateButton = updateButton;
        this.okButton = okButton;
        this.buttonBar = buttonBar;
        this.progressBar = progressBar;
        this.notesView = notesView;
        this.fileSizeView = fileSizeView;
        this.versionView = versionView;
    }

    public abstract void setDialog(@Nullable UpdateAppDialog dialog);

    @NonNull
    public static UpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the caller must attach the root
        // view itself. No DataBindingComponent is supplied.
        return inflateInternal(inflater, R.layout.dialog_update_app, null, false, null);
    }
}
