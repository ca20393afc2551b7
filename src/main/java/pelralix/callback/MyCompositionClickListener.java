/*
 * Click listener that opens the screen registered for the action
 * com.talvoria.aiface.ushow.MyComposition, passing an index extra of 3.
 */
package pelralix.callback;

import android.content.Intent;
import android.view.View;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixHomeActivity;

public class MyCompositionClickListener implements View.OnClickListener {
    public final PelraLixHomeActivity activity;

    public MyCompositionClickListener(PelraLixHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.talvoria.aiface.ushow.MyComposition");
        intent.putExtra("index", 3);
        // The intent is implicit, so startActivity fails if no activity declares that action.
        activity.startActivity(intent);
    }
}
