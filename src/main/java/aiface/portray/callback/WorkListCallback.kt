/*
 * Receives the user's works and marks which ones can be selected, based on the cached VIP info. It
 * then gives the list to the adapter and refreshes the title.
 */
package aiface.portray.callback

import com.tencent.mmkv.MMKV
import com.talvoria.aiface.draw.PortrayPersonResultActivity
import com.talvoria.aiface.mine.model.UserResultBean
import com.talvoria.aiface.mine.model.UserWorkBean

/**
 * 作品
 */
class WorkListCallback(
        private val activity: PortrayPersonResultActivity
) : ((List<UserWorkBean>) -> Unit) {

    override fun invoke(list: List<UserWorkBean>) {
        val userInfo = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
        val user = if (userInfo.isNotEmpty()) {
            androidx.core.app.JsonUtils.fromJson(userInfo, UserResultBean::class.java)
        } else {
            null
        }
        val vip = user?.vip_info
        // VIP type 0 or 6 restricts selection. With no stored user or VIP info, the ids are null
        // and never equal 0 or 6, so every item stays selectable.
        val allSelectable = !(vip?.vip_type_id == 0 || vip?.vip_type_id == 6)
        for (work in list) {
            // Restricted users can select only works whose is_vip is not 1.
            work.isSel = allSelectable || work.is_vip != 1
        }
        activity.adapter?.setDatas(list)
        PortrayPersonResultActivity.updateTitle(activity)
    }
}
