/*
 * Reacts to the user earning a rewarded-ad reward on the compilation pager screen by loading
 * another rewarded ad.
 */
package app.callbacks

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.talvoria.aiface.home.CompilationViewPagerActivity

class CompilationViewPagerListener(@JvmField val activity: CompilationViewPagerActivity) : OnUserEarnedRewardListener {

    /**
     * The reward item's type and amount are not read.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // Every earned reward triggers a new rewarded-ad load.
        activity.loadRewardedAd()
    }
}
