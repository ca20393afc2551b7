/*
 * Acts on the answer from the first-run instructions dialog: true opens the camera or asks for
 * media permissions, as chosen by the constructor flag.
 */
package app.ixvenex

import com.tencent.mmkv.MMKV
import com.talvoria.aiface.customtemplate.CustomMakeActivity

class FirstRunConsentLambda(val flag: Boolean, private val activity: CustomMakeActivity) : (Boolean?) -> Unit {
    override fun invoke(flag: Boolean?) {
        if (flag == true) {
            if (this.flag) {
                CustomMakeActivity.openCameraActivity(activity)
            } else {
                CustomMakeActivity.requestMediaPermissions(activity)
            }
        }
        // This runs for every answer, so PhotoExampleListener skips the instructions next time,
        // whatever was answered.
        MMKV.defaultMMKV().encode("isFirstAIFace", false)
    }
}
