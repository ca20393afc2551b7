/*
 * Handles a permission result. If permission was granted, it opens the camera when started from
 * first run and otherwise calls requestPermissions. In every case it stores false for
 * "isFirstAIFace" in MMKV.
 */
package app.mine

import com.tencent.mmkv.MMKV
import com.talvoria.aiface.mine.MyCompositionVideoListActivity

class FirstRunPermissionCallback(
    private val fromFirstRun: Boolean,
    private val activity: MyCompositionVideoListActivity
) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        if (granted) {
            if (fromFirstRun) {
                MyCompositionVideoListActivity.openCamera(activity)
            } else {
                MyCompositionVideoListActivity.requestPermissions(activity)
            }
        }
        MMKV.defaultMMKV().encode("isFirstAIFace", false)
    }
}
