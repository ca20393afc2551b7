/*
 * Touch listener that feeds every touch event to the given gesture detector.
 */
package pelralix.callback;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

public class GestureTouchListener2 implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public GestureTouchListener2(PelraLixAddMaterialsActivity activity, GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true consumes each event, so the view's own touch handling does not receive
        // it.
        return true;
    }
}
