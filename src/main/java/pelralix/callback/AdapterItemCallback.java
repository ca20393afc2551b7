/*
 * Delete-dialog callback that carries the materials delegate and the adapter position of the item
 * the dialog was opened for.
 */
package pelralix.callback;

import app.voicedialog.DeleteDialog;

public class AdapterItemCallback implements DeleteDialog.DeleteCallback {
    public final AddMaterialsDelegate materialsDelegate;
    public final int position;

    public AdapterItemCallback(AddMaterialsDelegate materialsDelegate, int position) {
        this.materialsDelegate = materialsDelegate;
        this.position = position;
    }
}
