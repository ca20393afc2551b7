/*
 * Search callback that declares no methods of its own; it only holds the add-materials screen in
 * its public host field.
 */
package pelralix.callback;

import app.voicedialog.VoiceSearchFragment;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

public class MaterialsPickerCallback implements VoiceSearchFragment.SearchCallback {
  public final PelraLixAddMaterialsActivity host;

  public MaterialsPickerCallback(PelraLixAddMaterialsActivity activity) {
    this.host = activity;
  }
}
