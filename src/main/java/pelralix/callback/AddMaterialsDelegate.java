/*
 * Materials action listener that keeps a reference to the add-materials activity so its callbacks
 * can act on that screen.
 */
package pelralix.callback;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

public class AddMaterialsDelegate implements MaterialsActionListener {
    public final PelraLixAddMaterialsActivity activity;

    public AddMaterialsDelegate(PelraLixAddMaterialsActivity activity) {
        this.activity = activity;
    }
}
