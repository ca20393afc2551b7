/*
 * Handles taps on the mine screen's list by switching on the tapped MineItem's id. For
 * "composition" and "collected", it reads the stored user JSON under "userInfo" from MMKV. If no
 * user can be read, it opens the login screen; otherwise it opens the matching list activity. For
 * "contactUs", it reads "baseInfo" and opens its whatsapp_url with ACTION_VIEW. For "systemSet",
 * it opens the settings activity.
 */
package app.mine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.ixvenex.ActivityNavigator
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.MyCollectActivity
import com.talvoria.aiface.mine.MyCompositionActivity
import com.talvoria.aiface.mine.SetActivity
import com.talvoria.aiface.mine.model.MineItem
import com.talvoria.aiface.mine.model.UserResultBean
import com.talvoria.aiface.model.BaseInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class MineItemClickListener(private val fragment: MineFragment): OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes that the adapter holds MineItem objects; any other item type throws
        // ClassCastException here.
        val item = adapter.getItem(position) as MineItem
        when (item.id) {
            "composition" -> {
                var userInfo =  MMKV.defaultMMKV().decodeString("userInfo", "")
                // decodeString can return null, so it is turned into "" and one isNotEmpty check
                // covers both cases.
                if (userInfo == null) userInfo = ""
                var userResultBean: UserResultBean? = null
                if (userInfo.isNotEmpty()) {
                    userResultBean = androidx.core.app.JsonUtils.fromJson(userInfo, UserResultBean::class.java)
                }
                // Null means that nothing was stored or fromJson gave no object; either way the
                // user is sent to login.
                if (null == userResultBean) {
                    // not logged in: open the login screen instead
                    val activity = androidx.core.graphics.WeakTarget.get(fragment.requireActivity()) as Activity?
                    if (activity != null) {
                        ActivityNavigator.start(activity, OneKeyLoginActivity::class.java)
                    }
                } else {
                    fragment.requireActivity().apply {
                        startActivity(Intent(this, MyCompositionActivity::class.java))
                    }
                }
            }
            "contactUs" -> {
                var baseInfo = MMKV.defaultMMKV().getString("baseInfo", "")
                if (baseInfo == null) baseInfo = ""
                val baseInfoBean: BaseInfoBean? = if (baseInfo.isNotEmpty()) {
                    androidx.core.app.JsonUtils.fromJson(baseInfo, BaseInfoBean::class.java)
                } else {
                    null
                }
                // Null when baseInfo is missing or when config_set or whatsapp_url is absent.
                val whatsapp_url = baseInfoBean?.let {
                    baseInfoBean.config_set?.whatsapp_url
                }
                // Leaves onItemClick with no feedback when there is no URL to open.
                if (whatsapp_url == null) return
                val intent = Intent().apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(whatsapp_url)
                }
                fragment.startActivity(intent)
            }
            "systemSet" -> {
                fragment.requireActivity().apply {
                    startActivity(Intent(this, SetActivity::class.java))
                }
            }
            "collected" -> {
                // Same login check as "composition", but on success it opens the collection
                // screen.
                var userInfo = MMKV.defaultMMKV().decodeString("userInfo", "")
                if (userInfo == null) userInfo = ""
                var userResultBean: UserResultBean? = null
                if (userInfo.isNotEmpty()) {
                    userResultBean = androidx.core.app.JsonUtils.fromJson(userInfo, UserResultBean::class.java)
                }
                if (null == userResultBean) {
                    // not logged in: open the login screen instead
                    val activity = androidx.core.graphics.WeakTarget.get(fragment.requireActivity()) as Activity?
                    if (activity != null) {
                        ActivityNavigator.start(activity, OneKeyLoginActivity::class.java)
                    }
                } else {
                    fragment.requireActivity().apply {
                        startActivity(Intent(this, MyCollectActivity::class.java))
                    }
                }
            }
            else -> {}
        }
    }
}
