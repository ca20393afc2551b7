/*
 * Hides the shared loading dialog and posts a CollectedRefreshEvent so that CollectItemFragment
 * refreshes; the url argument is not used.
 */
package app.mine

import com.talvoria.aiface.event.CollectedRefreshEvent
import app.utils.LoadingDialogManager
import org.greenrobot.eventbus.EventBus

/**
 * 关闭加载框并通知收藏列表刷新
 *
 */
class CollectedRefreshPoster : Function1<String, Unit> {

  override fun invoke(url: String) {
    LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    EventBus.getDefault().post(CollectedRefreshEvent(true))
  }

  companion object {

    @JvmField
    val instance = CollectedRefreshPoster()
  }
}
