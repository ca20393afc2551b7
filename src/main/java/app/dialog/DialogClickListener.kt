/*
 * Handles clicks, and kind decides both the action and the type owner must be. Kind 0 opens
 * payment from a VipAdDialog. Any other kind opens a customer-service link from stored config. An
 * owner of the wrong type fails its cast with ClassCastException.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.mine.FeedBackActivity
import com.talvoria.aiface.model.BaseInfoBean
import com.talvoria.aiface.pay.PayActivity

class DialogClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                PayActivity.start((owner as VipAdDialog).context, isReMake = false)
                owner.dismiss()

            }
            else -> {
                // If the stored info is missing or empty, or has no kefu_wechat_url, the click
                // ends without opening anything.
                val baseInfo=MMKV.defaultMMKV().getString("baseInfo","")?:""
                val configSet = if (baseInfo?.isNotEmpty() == true) {
                    Gson().fromJson(baseInfo, BaseInfoBean::class.java)
                } else null
                val url= configSet?.config_set?.kefu_wechat_url ?: return
                val intent = Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                (owner as FeedBackActivity.FeedBackCateAdapter).context.startActivity(intent)
            }
        }
    }
}
