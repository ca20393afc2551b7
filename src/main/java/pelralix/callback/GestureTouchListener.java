/*
 * Sends every touch on a view to a gesture detector and always reports the event as consumed, so
 * the view's own touch handling never runs. The activity argument is not stored.
 */
package pelralix.callback;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixHomeActivity;

public class GestureTouchListener implements View.OnTouchListener {
  private final GestureDetector detector;

  public GestureTouchListener(PelraLixHomeActivity activity, GestureDetector detector) {
    this.detector = detector;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    detector.onTouchEvent(event);
    return true;
  }
}
