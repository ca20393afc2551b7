/*
 * Dialog button listener that keeps a mode number; both predefined instances, and any other mode
 * value, just dismiss the dialog on click.
 */
package aiface.portray.callback;

import android.content.DialogInterface;

public final class ModeDismissListener implements DialogInterface.OnClickListener {
    public static final ModeDismissListener PRIMARY = new ModeDismissListener(0);
    public static final ModeDismissListener SECONDARY = new ModeDismissListener(1);

    public final int mode;

    public ModeDismissListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            // An unknown mode falls through to the same dismissal as mode 0, so no click leaves
            // the dialog open.
            default:
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
        }
    }
}
