package app.callbacks

import app.measurement.RefreshEvent
import app.refresh.RefreshEventListener
import com.talvoria.aiface.home.CompilationViewPagerActivity

class CompilationViewPagerListener(@JvmField val activity: CompilationViewPagerActivity) : RefreshEventListener {

    override fun onRefresh(refreshLayout: RefreshEvent) {
        // Every refresh event triggers a new rewarded-ad load.
        activity.loadRewardedAd()
    }
}
