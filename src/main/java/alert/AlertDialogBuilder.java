package alert;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * A tip dialog set up field by field and then shown: a title, a message, the confirm button and
 * a close button ("知道了" unless cancelText is given), or only the confirm button when
 * singleButton is set. Zero paddings, colors and sizes keep the dialog's own.
 */
public class AlertDialogBuilder {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence cancelText;
    public DialogInterface.OnClickListener cancelListener;
    public CharSequence confirmText;
    public DialogInterface.OnClickListener confirmListener;
    public boolean cancelable = true;
    /** Padding of the message in px. */
    public int paddingHorizontal;
    public int paddingTop;
    public int paddingBottom;
    public boolean singleButton;
    public CharSequence closeText = "知道了";
    public int cancelColor;
    /** Text sizes in sp. */
    public int messageTextSize;
    public int titleSize;
    public int confirmSize;
    public int cancelSize;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable);
        if (singleButton) {
            // The one button falls back to the close text when no confirm text is given.
            builder.setPositiveButton(confirmText != null ? confirmText : closeText, confirmListener);
        } else {
            builder.setPositiveButton(confirmText, confirmListener);
            builder.setNegativeButton(cancelText != null ? cancelText : closeText, cancelListener);
        }
        AlertDialog dialog = builder.show();
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            if (paddingHorizontal != 0 || paddingTop != 0 || paddingBottom != 0) {
                messageView.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom);
            }
            if (messageTextSize != 0) messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageTextSize);
        }
        TextView titleView = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        if (titleView != null && titleSize != 0) titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        Button confirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (confirm != null && confirmSize != 0) confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, confirmSize);
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancel != null) {
            if (cancelSize != 0) cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelSize);
            if (cancelColor != 0) cancel.setTextColor(cancelColor);
        }
        return dialog;
    }
}
