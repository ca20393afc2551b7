/*
 * Handles the result of a gallery permission request. A true value opens the picture selector
 * through createSelector with the fragment's selected media and callback handler, then calls
 * forResult(1000); false shows the permission message dialog.
 */
package app.ixvenex

import com.tyginc.ushowface.R
import io.reactivex.rxjava3.functions.Consumer
import app.utils.PictureSelectorLauncher

class GalleryPermissionConsumer<T : Any>(private val fragment: CustomTemplateFragment) : Consumer<T> {

    override fun accept(aBoolean: T) {
        // 获取到了权限
        if (aBoolean as Boolean) {
            PictureSelectorLauncher.InstanceHolder.INSTANCE.createSelector(
                fragment.requireContext(),
                fragment.selectedMedia,
                CustomTemplateFragment.PermissionCallbackHandler(fragment),
                false,
                false,
                false,
                true
            ).forResult(1000)
        } else {
            val msg = fragment.resources.getString(R.string.txt_permissions_camera_store)
            CustomTemplateFragment.showMessageDialog(fragment, msg)
        }
    }
}
