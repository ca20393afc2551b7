/*
 * Once the mobile ads SDK reports that initialization is complete, starts loading a rewarded ad on
 * the compilation pager screen.
 */
package app.callbacks

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.talvoria.aiface.home.CompilationViewPagerActivity
import java.util.Objects

class CompilationAdsInitListener(@JvmField val activity: CompilationViewPagerActivity) : OnInitializationCompleteListener {

    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        Objects.toString(initializationStatus.adapterStatusMap)
        // The rewarded ad is requested from this callback, so the request follows SDK
        // initialization.
        activity.loadRewardedAd()
    }
}
