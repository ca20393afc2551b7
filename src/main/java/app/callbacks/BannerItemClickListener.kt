/*
 * Routes a tap on a home banner to a screen chosen by the banner's type, and for type 4 also by
 * its play_type. The tapped AIBanner is read from the adapter at the tapped position. Each launch
 * starts from the host fragment's activity, except the external link, which the fragment starts
 * itself. Types and play types not matched below fall through, and the tap does nothing.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.graphics.WeakTarget
import app.cast.VipUtils
import app.ixvenex.ActivityNavigator
import com.talvoria.aiface.home.ChangeSexActivity
import com.talvoria.aiface.home.ChangeYoungActivity
import com.talvoria.aiface.home.HomeSubFragment
import com.talvoria.aiface.home.StyleListActivity
import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.home.model.AIBanner
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.playmethod.MattingActivity
import com.talvoria.aiface.playmethod.PlayActivity
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixHomeActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class BannerItemClickListener(
    private val f: HomeSubFragment
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes the adapter holds only AIBanner items; any other item type throws
        // ClassCastException here.
        val `item` = adapter.getItem(position) as AIBanner
        when (`item`.type) {
            99 -> {
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the tap arrives, and the same holds for every branch below.
                f.requireActivity().let {
                    it.startActivity(Intent(it, PlayActivity::class.java))
                }
            }
            1 -> {
                // Type 1 hands android_url to whichever app handles a VIEW intent.
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse(`item`.android_url)
                f.startActivity(intent)
            }
            2 -> {
                // The detail screen receives the banner position and the fragment's "type"
                // argument. Missing arguments and a missing key both give 1.
                VideoDetialActivity.startDetail(
                    f.requireActivity(), position,
                    f.arguments?.getInt("type", 1) ?: 1,
                    isBanner = true,
                    resourceId = `item`.resource_id
                )
            }
            3 -> {
                StyleListActivity.start(
                    f.requireActivity(),
                    `item`.resource_id.toString()
                )
            }
            4 -> {
                when (`item`.play_type) {
                    4 -> {
                        // Play type 4 needs a logged-in user. Without one, the one-key login
                        // screen opens instead, and only when the activity lookup returns
                        // non-null.
                        if (!VipUtils.isLogin()) {
                            val activity = WeakTarget.get(f.requireActivity()) as Activity?
                            if (activity != null) {
                                ActivityNavigator.start(
                                    activity,
                                    OneKeyLoginActivity::class.java
                                )
                            }
                        } else {
                            val context = f.requireActivity()
                            // The VIP flag is read at tap time and passed as the "isVip" extra, so
                            // the target sees the state as it was at the tap.
                            val isVip = VipUtils.isVip()
                            val intent = Intent(context, PelraLixHomeActivity::class.java)
                            intent.putExtra("isVip", isVip)
                            context.startActivity(intent)
                        }
                    }
                    6 -> {
                        MattingActivity.start(
                            f.requireActivity(), 6
                        )
                    }
                    // Play types 5 and 8 share one screen, as do 7 and 9 below. The play_type is
                    // forwarded unchanged, so 8 reaches ChangeYoungActivity as 8.
                    5, 8 -> {
                        ChangeYoungActivity.start(
                            f.requireActivity(), `item`.play_type
                        )
                    }
                    7, 9 -> {
                        ChangeSexActivity.start(
                            f.requireActivity(), `item`.play_type
                        )
                    }
                }
            }
        }
    }
}
