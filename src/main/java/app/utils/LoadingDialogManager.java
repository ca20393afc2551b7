/*
 * Keeps one loading dialog at a time, shared app-wide through the holder instance. Both methods
 * are synchronized on that instance. showDialog creates or reuses the dialog only for a live
 * activity, and dismissDialog closes it and drops the reference.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import dialog.LoadingDialog;

public class LoadingDialogManager {
    public LoadingDialog dialog;

    public static class InstanceHolder {
        public static LoadingDialogManager LoadingDialogHelper = new LoadingDialogManager();
    }

    private LoadingDialogManager() {
    }

    public synchronized void dismissDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            // Assumes the dialog's context is a ContextWrapper whose base is the owning activity.
            // Dismissing is skipped if that activity is finishing or destroyed.
            Context baseContext = ((ContextWrapper) this.dialog.getContext()).getBaseContext();
            if (baseContext instanceof Activity) {
                Activity activity = (Activity) baseContext;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    this.dialog.dismiss();
                }
            }
            // The reference is cleared even when dismiss was skipped, so the next showDialog
            // builds a new dialog.
            this.dialog = null;
        }
    }

    public synchronized void showDialog(Context context, String msg) {
        if ((context instanceof Activity) && (!((Activity) context).isFinishing()) && (!((Activity) context).isDestroyed())) {
            // An existing dialog that is not showing is reused only if it was built for this activity.
            if (this.dialog != null && !this.dialog.isShowing()
                    && ((ContextWrapper) this.dialog.getContext()).getBaseContext() != context) this.dialog = null;
            if (this.dialog == null) this.dialog = new LoadingDialog((Activity) context);
            if (!this.dialog.isShowing()) {
                this.dialog.show();
                LoadingDialog dialogManager = this.dialog;
                // 8 and 0 are View.GONE and View.VISIBLE: the message line hides for null or empty
                // text. A null msg leaves the previous text in place, while an empty one
                // overwrites it.
                dialogManager.messageView.setVisibility(TextUtils.isEmpty(msg) ? 8 : 0);

                if (msg != null) {
                    dialogManager.message = msg;
                    dialogManager.messageView.setText(msg);
                }
            }
        }
    }
}
