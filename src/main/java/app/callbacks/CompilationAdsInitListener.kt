package app.callbacks

import app.ads.AdsInitListener
import app.ads.AdsInitStatus
import com.talvoria.aiface.home.CompilationViewPagerActivity
import java.util.Objects

class CompilationAdsInitListener(@JvmField val activity: CompilationViewPagerActivity) : AdsInitListener {

    override fun onInitialized(initializationStatus: AdsInitStatus) {
        Objects.toString(initializationStatus.adapterStatuses())
        // The rewarded ad is requested after ad initialization has reported its status.
        activity.loadRewardedAd()
    }
}
