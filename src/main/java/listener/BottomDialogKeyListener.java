/*
 * Closes the given BottomDialog when back is released on the view it listens to, and consumes that
 * event. Other keys and back's press-down return false and pass on.
 */
package listener;

import android.view.KeyEvent;
import android.view.View;

import com.talvoria.libbase.dialog.BottomDialog;

/**
 * The bottom sheet's dim overlay: back closes the sheet.
 */
public class BottomDialogKeyListener implements View.OnKeyListener {
    public final BottomDialog dialog;

    public BottomDialogKeyListener(BottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
