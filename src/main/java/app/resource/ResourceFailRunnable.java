/*
 * A stateless UI-thread action shared through INSTANCE: it dismisses the loading dialog and shows
 * a fixed toast saying that fetching the resource failed.
 */
package app.resource;

import toast.ToastUtils;
import app.utils.LoadingDialogManager;

public final class ResourceFailRunnable implements Runnable {
  public static final ResourceFailRunnable INSTANCE = new ResourceFailRunnable();



  @Override
  public final void run() {
    LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
    ToastUtils.show("获取资源失败");
  }
}
