/*
 * Click listener that closes the home activity by calling finish on it.
 */
package pelralix.callback;

import android.view.View;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixHomeActivity;

public class FinishClickListener2 implements View.OnClickListener {
    public final PelraLixHomeActivity activity;

    public FinishClickListener2(PelraLixHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
