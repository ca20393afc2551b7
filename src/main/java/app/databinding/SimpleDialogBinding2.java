/*
 * Declares the confirm and cancel buttons of the face identify dialog's layout. The dialog
 * variable is filled through the abstract setDialog.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialog.FaceIdentifyDialog;

public abstract class SimpleDialogBinding2 extends ViewDataBinding {

	/**
	 * The binding variable for the Dialog
	 */
	public FaceIdentifyDialog dialog;
	@NonNull
	public final Button confirmButton;
	@NonNull
	public final Button cancelButton;


	public static final int DEFAULT_ID = 0;
	public SimpleDialogBinding2(Object o, View root, int i, Button confirmButton, Button cancelButton, TextView titleView, TextView messageView) {
		super(o, root, i);
		this.confirmButton = confirmButton;
		this.cancelButton = cancelButton;
	}

	/**
	 * Concrete bindings implement this to store the dialog the buttons act on.
	 */
	public abstract void setDialog(
			@Nullable FaceIdentifyDialog dialog);
}
