/*
 * Moves from the materials screen to the waiting screen once a task result arrives. The loading
 * dialog is dismissed, and the result is posted as a DHTaskEvent on the default EventBus. Its task
 * id and countdown are written into the screen's intent params, which go to
 * DHWaitUploadPhotoActivity as the "params" extra before the current screen finishes.
 */
package pelralix.callback;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.utils.LoadingDialogManager;

import com.talvoria.digitalhumanmodule.event.DHTaskEvent;
import com.talvoria.digitalhumanmodule.model.DHIntentParams;
import com.talvoria.digitalhumanmodule.model.DHTaskResultBean;
import com.talvoria.digitalhumanmodule.ui.activity.DHWaitUploadPhotoActivity;
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

import org.greenrobot.eventbus.EventBus;

public class TaskResultObserver implements Observer {
  private final PelraLixAddMaterialsActivity activity;

  public TaskResultObserver(PelraLixAddMaterialsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Object o) {
    DHTaskResultBean taskResultBean = (DHTaskResultBean) o;
    LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
    DHTaskEvent dhTaskEvent = new DHTaskEvent(taskResultBean);
    EventBus.getDefault().post(dhTaskEvent);
    // The params are updated before they are put into the Intent, so the waiting screen receives
    // the new task id and countdown.
    activity.intentParams.taskId = taskResultBean.getTask_id();
    activity.intentParams.duration = taskResultBean.getCountdown();
    DHIntentParams params = activity.intentParams;
    Intent intent = new Intent(activity, DHWaitUploadPhotoActivity.class);
    intent.putExtra("params", params);
    activity.startActivity(intent);
    activity.finish();
  }
}
