package com.talvoria.aiface.draw

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.luck.picture.lib.basic.PictureSelector
import com.talvoria.aiface.guide.CameraResultActivity

/**
 * The picker's result on the works screen: the first picked photo goes to the photo confirm
 * screen for a portrait remake of this work's set (resId and img from the launching intent).
 */
class WorksPhotoLambda(val activity: PortrayPersonWorksDetialActivity) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val list = PictureSelector.obtainSelectorList(result.data)
            if (list.isNotEmpty()) {
                CameraResultActivity.start(
                    activity,
                    list[0].realPath,
                    activity.intent.getStringExtra("resId") ?: "",
                    3,
                    tempImg = activity.intent.getStringExtra("img") ?: "",
                )
            }
        }
    }
}
