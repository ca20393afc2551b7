/*
 * Declares the typed view fields of the report dialog and inflates its layout into a binding. The
 * constructor keeps the back and submit buttons, the text input and the image list. The dialog
 * variable is set through the abstract setDialog and read back through getDialog.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoria.aiface.dialog.ReportDialog;

public abstract class ReportDialogBinding extends ViewDataBinding {

	/**
	 * The binding variable for the Dialog
	 */
	public ReportDialog reportDialog;
	@NonNull
	public final ImageButton backButton;
	@NonNull
	public final Button submitButton;
	@NonNull
	public final EditText contentEditText;
	@NonNull
	public final RecyclerView imageListView;


	public static final int DEFAULT_ID = 0;
	public ReportDialogBinding(Object o, View root, int i, ImageButton backButton, Button submitButton, EditText contentEditText, RecyclerView imageListView, TextView titleView) {
		super(o, root, i);
		this.backButton = backButton;
		this.submitButton = submitButton;
		this.contentEditText = contentEditText;
		this.imageListView = imageListView;
	}

	public abstract void setDialog(
			@Nullable ReportDialog dialog);

    @Nullable
    public ReportDialog getDialog() {
        // Returns whatever the reportDialog field holds, which is null until a dialog has been
        // stored.
        return reportDialog;
    }

    @NonNull
    public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the dialog must set the returned root
        // as its content itself.
        return inflateInternal(inflater, R.layout.dialog_report, null, false, null);
    }
}
