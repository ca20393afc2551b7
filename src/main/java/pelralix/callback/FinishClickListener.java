/*
 * Click listener that closes the add-materials screen it was created with, whatever view was
 * clicked.
 */
package pelralix.callback;

import android.view.View;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

public class FinishClickListener implements View.OnClickListener {
  private final PelraLixAddMaterialsActivity activity;

  public FinishClickListener(PelraLixAddMaterialsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
