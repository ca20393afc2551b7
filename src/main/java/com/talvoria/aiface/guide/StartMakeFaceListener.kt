/*
 * Reacts to actions on StartMakeFaceDialog's materials for GuideActivity. A click shows
 * PhotoExampleDialog, which reports back through MessageDialogCallback. A long click reads
 * resource_default from the "baseInfo" JSON and opens WaitUploadPhotoActivity with the item's url
 * as the uploaded image. It then schedules a pause of the guide video.
 */
package com.talvoria.aiface.guide

import callback.MessageDialogCallback
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.mine.model.MineMaterialItem
import com.talvoria.aiface.model.BaseInfoBean

class StartMakeFaceListener(private val guideActivity: GuideActivity): StartMakeFaceDialog.MaterialActionListener {
    override fun onItemClick(item: MineMaterialItem) {
        val dialog = PhotoExampleDialog(guideActivity, true, false)
        dialog.setListener(MessageDialogCallback(guideActivity))
        dialog.show()
    }

    override fun onItemLongClick(item: MineMaterialItem) {
        val baseInfoStr = MMKV.defaultMMKV().getString("baseInfo", "") ?: ""
        var baseInfoBean: BaseInfoBean? = null
        if(baseInfoStr.isNotEmpty()){
            baseInfoBean = androidx.core.app.JsonUtils.fromJson(baseInfoStr, BaseInfoBean::class.java)
        }
        val resourceDefault = baseInfoBean?.resource_default
        resourceDefault?.let {
            // Message 1 reaches GuideHandler 1500 ms later and pauses the guide video. Without a
            // stored resource_default, nothing happens.
            WaitUploadPhotoActivity.launchFull(guideActivity,true,"", item.url,"",1,resourceDefault.img?: "",resourceDefault.url?: "", isFromGuid = true)
            guideActivity.handler.sendEmptyMessageDelayed(1,1500)
        }
    }

    override fun onItemRemove(item: MineMaterialItem) {
    }

}
