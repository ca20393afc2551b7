/*
 * Handles the camera-and-storage permission result used below API 33. On grant it builds the
 * camera view's use cases; otherwise it shows the camera-storage tip.
 */
package app.callback

import com.talvoria.aiface.guide.CameraActivity
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer

class CameraStoragePermissionConsumer<T>(private val target: CameraActivity) : Consumer<Boolean> {
    override fun accept(aBoolean: Boolean) {
        if (aBoolean) {
            val view = target.binding.cameraView
            view?.buildUseCameraCases()
        } else {
            val strResId = R.string.txt_permissions_camera_store
            val message = target.resources.getString(strResId)
            CameraActivity.showPermissionTip(target, message)
        }
    }
}
