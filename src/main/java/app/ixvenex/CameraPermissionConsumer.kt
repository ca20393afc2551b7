/*
 * Handles the result of a camera permission request. A true value opens the picture selector built
 * from the fragment's selectedMedia and a PermissionCallbackHandler, then calls forResult(1000);
 * false shows a dialog with the camera and storage permission text.
 */
package app.ixvenex

import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer
import app.utils.PictureSelectorLauncher

class CameraPermissionConsumer<T : Any>(private val fragment: CustomTemplateFragment) : Consumer<T> {

    override fun accept(aBoolean: T) {
        // The emitted value must be a Boolean, because the generic T is cast directly and anything
        // else throws ClassCastException.
        if (aBoolean as Boolean) {
            // 用户同意使用权限
            PictureSelectorLauncher.InstanceHolder.INSTANCE.buildSelector(
                fragment.requireContext(),
                fragment.selectedMedia,
                false,
                CustomTemplateFragment.PermissionCallbackHandler(fragment),
                false,
                false,
                false,
                true,
                true,
                9
            ).forResult(1000)
        } else {
            // 用户不同意，自行处理即可
            val msg = fragment.resources.getString(R.string.txt_permissions_camera_store)
            CustomTemplateFragment.showMessageDialog(fragment, msg)
        }
    }
}
